/*
 * Calls f on the speed test activity's popup view, skipped when no popup is set.
 */
package app.action

import com.brameria.dev.fastconnect.SpeedTestActivity

/**
 * 关闭速度测试Popup任务。
 */
class CloseSpeedTestPopupTask(private val activity: SpeedTestActivity) {
    suspend fun execute_() {
        activity.popupView?.f()
    }
}
