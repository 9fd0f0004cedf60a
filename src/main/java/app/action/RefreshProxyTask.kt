/*
 * Prepares the proxy store on the IO dispatcher, then starts a list reload in the activity's
 * lifecycle scope. With clearDatabase set, every proxy row is deleted; otherwise installed app
 * package names are added only when the store is empty.
 */
package app.action

import android.content.pm.PackageInfo
import androidx.lifecycle.lifecycleScope
import app.repo.AppRepository
import com.brameria.dev.fastconnect.SmartProxyActivity
import com.brameria.dev.fastconnect.database.ProxyDatabase
import data.ProxyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 按需清空代理数据库，或在列表为空时写入已安装应用的包名，然后重新加载列表。
 */
class RefreshProxyTask(
    private val activity: SmartProxyActivity,
    private val clearDatabase: Boolean
) {
    suspend fun execute_() {
        withContext(Dispatchers.IO) {
            if (clearDatabase) {
                ProxyDatabase.instance.getProxyDao().deleteAll()
            } else {
                // Apps are loaded before the emptiness check, so loading happens even when nothing
                // is added.
                val beans = AppRepository.loadApps()
                if (ProxyStore.getAll().isEmpty()) {
                    for (bean in beans) {
                        // Each bean's data must be a PackageInfo, or the cast throws.
                        val packageName = (bean.data as PackageInfo).packageName
                        ProxyStore.add(packageName)
                    }
                }
            }
        }
        // The reload is launched, not awaited, so execute_ returns before the list is rebuilt.
        activity.lifecycleScope.launch {
            AppListLoadLambda(activity).invoke(this)
        }
    }
}
