/*
 * Loads the app list off the main thread by running LoadAppsLambda on Dispatchers.IO, then pushes
 * it into the activity's adapter and launches RefreshEmptyStateTask in the activity's lifecycle
 * scope.
 */
package app.action

import android.content.pm.PackageInfo
import androidx.lifecycle.lifecycleScope
import app.util.toAdapterList
import com.brameria.dev.fastconnect.SmartProxyActivity
import com.brameria.dev.fastconnect.beans.BeanCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 应用列表异步加载（在 IO 线程加载后刷新列表） */
class AppListLoadLambda(private val activity: SmartProxyActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = withContext(Dispatchers.IO, LoadAppsLambda())
        // A result that is not a MutableList throws ClassCastException at this cast.
        activity.adapter.setItems(toAdapterList(list as MutableList<BeanCheck<PackageInfo>>))
        activity.adapter.notifyDataSetChanged()

        activity.lifecycleScope.launch { RefreshEmptyStateTask(activity).execute_() }
    }
}
