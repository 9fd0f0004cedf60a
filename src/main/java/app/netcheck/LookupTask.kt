/*
 * Suspends on RemoteConfigClient's reachability check of the stored key.
 */
package app.netcheck

class LookupTask(
    private val owner: RemoteConfigClient,
    private val key: String,
    private val flag: Boolean,
) {

    suspend fun execute() =
        RemoteConfigClient.checkUrlReachable(key)
}
