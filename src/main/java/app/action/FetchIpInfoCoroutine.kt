package app.action

import analytics.EventLoggerFactory
import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Only asks the event logger to fetch IP info.
 */
class FetchIpInfoCoroutine(private val activity: SplashActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    EventLoggerFactory.get(activity).fetchIpInfo()
    }
}
