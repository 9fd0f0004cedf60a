/*
 * Reads all whitelist entries on the IO dispatcher, then ticks the activity's checkbox only when
 * the list is empty.
 */
package app.action

import com.brameria.dev.fastconnect.SmartProxyActivity
import data.ProxyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据列表是否为空更新勾选状态。
 */
class RefreshEmptyStateTask(private val activity: SmartProxyActivity) {

    suspend fun execute_() {
        val whitelist = withContext(Dispatchers.IO) { ProxyStore.getAll() }
        // Runs after withContext has returned to the caller's dispatcher.
        activity.binding.checkBox.setChecked(whitelist.isEmpty())
    }
}
