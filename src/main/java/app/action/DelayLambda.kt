package app.action

import app.core.PromptCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** 在子作用域中执行 [ProbeLambda] */
class DelayLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope suspends until the probe block and any children it launches have
        // finished.
        coroutineScope(PromptCoroutine())
    }
}
