package app.action

import logging.Logger
import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.delay

/**
 * The first three launches, count below 3, open the next screen at once; later launches wait one
 * second first.
 */
suspend fun SplashDelayCoroutine(launchCount: Int, activity: SplashActivity) {
    if (launchCount < 3) {
        Logger.i("! no delay")
        activity.openNextScreen()

    } else {
        Logger.i("! delay")
        delay(1000L)
        activity.openNextScreen()
    }
}
