/*
 * Prepares the activity's lazily created view model, which is cast to BillingManager.
 */
package app.action

import app.billing.BillingManager
import com.brameria.dev.fastconnect.MainActivity

/**
 * 等待ViewModel完成数据加载。
 */
class AwaitViewModelTask(private val activity: MainActivity) {
    
    suspend fun execute_() {
        (activity.lazyViewModelScope.value as BillingManager).prepare()
    }
}
