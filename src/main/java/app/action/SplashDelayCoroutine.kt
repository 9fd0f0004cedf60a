/*
 * Opens the splash screen's next screen at once when the launch count is below 3, and otherwise
 * after a one-second delay. For example, counts 0 to 2 skip the wait and 3 or more wait.
 */
package app.action

import logging.Logger
import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashDelayCoroutine(private val launchCount: Int, private val activity: SplashActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    if (launchCount < 3) {
        Logger.i("! no delay")
        activity.openNextScreen()

    } else {
        Logger.i("! delay")
        delay(1000L)
        activity.openNextScreen()
    }
    }
}
