/*
 * Waits one second, then sets the connecting activity's tip text to the connect_connecting string.
 */
package app.action

import appcontext.AppContextHolder
import com.brameria.dev.fastconnect.ConnectingActivity
import com.ixlanix.superconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 延迟 1000 ms 后切换"正在连接"文本 */
class ConnectingTextLambda(private val activity: ConnectingActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, the text is never changed.
        delay(1000)
        activity.binding.tvTip.text =
            AppContextHolder.get().getString(R.string.connect_connecting)
    }
}
