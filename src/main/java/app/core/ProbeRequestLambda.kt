package app.core

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope

class ProbeRequestLambda(
    val host: String,
    val retryCount: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused. Requests text from host with the given retry count.
        val instance = RemoteConfigClient
        instance.requestText(host, retryCount)
    }
}
