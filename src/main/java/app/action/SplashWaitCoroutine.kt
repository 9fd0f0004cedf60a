/*
 * Reads the current value of the splash activity's lazyState and calls prepare on it, as a suspend
 * block over a CoroutineScope.
 */
package app.action

import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashWaitCoroutine(private val activity: SplashActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val lazyStateValue = activity.lazyState.value
    lazyStateValue.prepare()
    }
}
