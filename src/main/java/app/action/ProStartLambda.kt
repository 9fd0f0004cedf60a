/*
 * Installs a ProductDetailsCallback on the activity's billing object before calling refresh, so
 * the callback is already in place when refresh runs.
 */
package app.action

import com.brameria.dev.fastconnect.ProActivity
import kotlinx.coroutines.CoroutineScope

/** 设置回调并刷新 */
class ProStartLambda(private val activity: ProActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.billing.callback = ProductDetailsCallback(activity)
        activity.billing.refresh()
    }
}
