/*
 * Calls f on the speed test activity's popup view when one exists.
 */
package app.action

import com.brameria.dev.fastconnect.SpeedTestActivity

/**
 * 关闭SpeedTest Popup。
 */
class DismissSpeedTestPopupTask(private val activity: SpeedTestActivity) {
    suspend fun execute_() {
        activity.popupView?.f()
    }
}
