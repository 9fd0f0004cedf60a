/*
 * Handles a failed server URL. It logs an event, then reports the URL to the greport endpoint of
 * the current prefixed config. If that report returns false, it tries each git config source in
 * turn until one fetch returns a result, reloads the config, and reports once more. Errors during
 * that retry are swallowed.
 */
package app.core

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class ServerUrlCheckLambda(
    val reporter: IpInfoReporter,
    val serverUrl: String,
    val statusText: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val instance = reporter
        instance.logEvent("event_server_url_error", serverUrl)

        val config = RemoteConfigClient.loadAllConfigPrefix()
        Logger.i("!config $config")

        val configFound = false
        if (!instance.reportFailure(config.api.greport, serverUrl)) {
            try {
                if (!configFound) {
                    // Fetch from the listed config sources until one succeeds, then report with the current config
                    val configs = config.api.git
                    for (url in configs) {
                        // The loop stops at the first URL whose fetch returns non-null. If none
                        // succeed, the second report still goes out using whatever config is
                        // currently loaded.
                        if (RemoteConfigClient.fetchAllConfig(url) != null) break
                    }

                    instance.reportFailure(RemoteConfigClient.loadAllConfigPrefix().api.greport, serverUrl)
                }
            } catch (st: Exception) {

            }
        }
    }
}
