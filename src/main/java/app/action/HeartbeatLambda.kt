package app.action

import app.core.HeartbeatCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** 在子作用域中执行 [HeartbeatCoroutine] */
class HeartbeatLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope suspends until the heartbeat block and any children it launches have
        // finished.
        coroutineScope(HeartbeatCoroutine())
    }
}
