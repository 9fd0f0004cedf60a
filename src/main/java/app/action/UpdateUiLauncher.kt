/*
 * Switches to the main dispatcher and runs BindMainTextLambda there, so the speed and duration
 * views are written on the UI thread even when the caller runs elsewhere.
 */
package app.action

import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MainActivity 上传/下载速度 + 连接时长更新器。
 * 切到 [Dispatchers.Main] 执行 [BindMainTextLambda]。
 */
class UpdateUiLauncher(
    private val activity: MainActivity,
    private val uploadSpeed: String,
    private val downloadSpeed: String,
    private val fullTime: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The caller suspends until the text update has finished.
        withContext(
            Dispatchers.Main,
            BindMainTextLambda(
                activity,
                uploadSpeed,
                downloadSpeed,
                fullTime
            )
        )
    }
}
