package app.core

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope

/** Reports a finished session: the server's address and how long it lasted, in seconds. */
class ReportDurationBlock(
    private val ip: String,
    private val duration: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigClient.reportDuration(ip, duration)
    }
}
