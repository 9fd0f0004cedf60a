/*
 * Wraps a direct call to the splash activity's openNextScreen as a suspend block over a
 * CoroutineScope, with no delay or checks.
 */
package app.action

import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashProceedCoroutine(private val activity: SplashActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    activity.openNextScreen()
    }
}
