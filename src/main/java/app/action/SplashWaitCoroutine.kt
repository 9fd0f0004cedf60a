package app.action

import com.brameria.dev.fastconnect.SplashActivity

/**
 * Only calls prepare on the current lazy state value; any waiting happens inside prepare.
 */
suspend fun SplashWaitCoroutine(activity: SplashActivity) {
    val lazyStateValue = activity.lazyState.value
    lazyStateValue.prepare()
}
