/*
 * Runs a suspend text request for the stored key and flag.
 */
package app.netcheck

class ConfigLookupTask(
    private val owner: RemoteConfigClient,
    private val key: String,
    private val flag: Boolean,
) {

    suspend fun execute() =
        RemoteConfigClient.requestText(key, flag)
}
