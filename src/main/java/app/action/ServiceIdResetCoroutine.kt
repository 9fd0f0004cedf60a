/*
 * Stores -1 as service_id through SPUtils, then calls FetchDefaultListTask().execute_().
 */
package app.action

import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.coroutineScope

suspend fun ServiceIdResetCoroutine() = run {
    SPUtils.getInstance().put("service_id", -1)
    coroutineScope { FetchDefaultListTask().execute_() }
}
