package app.action

import com.brameria.dev.fastconnect.LoadingAdActivity

/**
 * Closes the loading screen; no result is set before finishing.
 */
fun FinishLoadingCoroutine(activity: LoadingAdActivity) {
    activity.finish()
}
