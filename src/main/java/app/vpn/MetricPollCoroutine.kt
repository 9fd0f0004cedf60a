package app.vpn

import runtime.AppFlags
import appcontext.AppContext
import analytics.EventLoggerFactory
import app.netcheck.RemoteConfigClient
import app.netcheck.VpnState
import com.brameria.dev.fastconnect.service.V2rayTimerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Requests metrics every configured number of seconds while the scope is active.
suspend fun CoroutineScope.pollMetrics(service: V2rayTimerService) {
    while (true) {
        if (!isActive) break

        // Duration is in seconds; a missing config section gives 0, so no requests are made and
        // the loop ends.
        val duration =
            RemoteConfigClient.loadAllConfigPrefix().api?.metric?.duration ?: 0

        if (duration != 0) {
            // Metrics are sent only while connected (state 1) and not skipped.
            if (!AppFlags.shouldSkipMetrics() && VpnState.state == 1) {
                EventLoggerFactory.get(AppContext.instance).launch(Dispatchers.IO) {
                    RemoteConfigClient.sendHeartbeat()

                }
            }
            // With 30 configured, the loop waits 30000 ms between requests.
            delay(duration * 1000L)
        } else {
            break
        }
    }
}
