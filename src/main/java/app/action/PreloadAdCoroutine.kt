package app.action

import analytics.EventLoggerFactory
import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Despite the name, only asks the event logger to fetch IP info.
 */
class PreloadAdCoroutine(private val activity: SplashActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    EventLoggerFactory.getLogger(activity).fetchIpInfo()
    }
}
