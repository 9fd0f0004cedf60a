package app.action

import com.brameria.dev.fastconnect.SplashActivity

/**
 * Opens the next screen immediately, with no delay or checks.
 */
fun SplashProceedCoroutine(activity: SplashActivity) {
    activity.openNextScreen()
}
