package app.core

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope

class ProbeRequestLambda(
    val host: String,
    val forceDecrypt: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused. Requests text from host, decrypted when forceDecrypt is set.
        RemoteConfigClient.requestText(host, forceDecrypt)
    }
}
