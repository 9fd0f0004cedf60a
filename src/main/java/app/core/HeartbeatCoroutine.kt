/*
 * A suspending function object that sends one heartbeat through RemoteConfigClient each time it is
 * invoked, ignoring the scope.
 */
package app.core

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope

class HeartbeatCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigClient.sendHeartbeat()
    }
}
