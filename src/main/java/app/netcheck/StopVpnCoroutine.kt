/*
 * Stops the shared VpnState.v2rayPoint loop, logging and swallowing any exception thrown while
 * stopping.
 */
package app.netcheck

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class StopVpnCoroutine {
    operator fun invoke(scope: CoroutineScope) {
        try {
            VpnState
                .v2rayPoint.stopLoop()
        } catch (e: Exception) {
            Log.d("com.example.tunnelapp", e.toString())
        }
    }
}
