/*
 * Does nothing when invoked; the continuation argument is accepted but never stored.
 */
package app.action

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** 空任务，直接返回。 */
class IdleLambda(continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
