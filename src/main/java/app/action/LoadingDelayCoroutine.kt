package app.action

import com.brameria.dev.fastconnect.LoadingAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * After the ad on the loading screen closes: like SplashDelayCoroutine, the first three launches
 * close the screen at once, later ones wait one second first.
 */
class LoadingDelayCoroutine(
    private val launchCount: Int,
    private val activity: LoadingAdActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (launchCount >= 3) {
            delay(1000L)
        }
        activity.finish()
    }
}
