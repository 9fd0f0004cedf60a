package app.action

import com.blankj.utilcode.util.e_2
import kotlinx.coroutines.coroutineScope

suspend fun ServiceIdResetCoroutine() = run {
    // This call with -1 and "service_id" always completes before FetchDefaultListTask starts.
    e_2.b().g(-1, "service_id")
    coroutineScope { FetchDefaultListTask() }
}
