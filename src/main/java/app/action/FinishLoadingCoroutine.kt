/*
 * Wraps finishing the loading activity as a suspend block over a CoroutineScope; the continuation
 * argument is accepted but not stored.
 */
package app.action

import com.brameria.dev.fastconnect.LoadingAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FinishLoadingCoroutine(private val activity: LoadingAdActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finish()
    }
}
