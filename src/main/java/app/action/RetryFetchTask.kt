/*
 * Returns service data fetched for the activity's serviceId, with second argument 1, inside a
 * child coroutine scope.
 */
package app.action

import app.netcheck.RemoteConfigClient
import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.coroutineScope

/**
 * 在协程作用域中拉取服务数据。
 */
class RetryFetchTask(val activity: MainActivity) {
    suspend fun execute_() = coroutineScope {
        RemoteConfigClient.fetchService(activity.serviceId, 1)
    }
}
