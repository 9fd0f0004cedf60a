package app.action

import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.CoroutineScope

/** 更新速率和连接时长 */
class BindMainTextLambda(private val activity: MainActivity, private val uploadSpeed: String, private val downloadSpeed: String, private val fullTime: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The views are written directly, so this must run on the main thread; UpdateUiLauncher
        // ensures that.
        activity.binding.uploadText.text = uploadSpeed
        activity.binding.downloadText.text = downloadSpeed

        // fullTime is formatted by Formatters.formatDuration before it is shown as the connection duration.
        val formattedTime = utils.Formatters.formatDuration(fullTime)
        activity.binding.timerText.text = formattedTime
    }
}
