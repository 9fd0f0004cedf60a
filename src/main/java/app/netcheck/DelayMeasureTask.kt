/*
 * Measures the delay of the running core and broadcasts a localized result string with key 61.
 * Nothing happens when the VPN service reference is null. When the point is not running, delay
 * stays -1 and the error text is used with an empty message.
 */
package app.netcheck

import android.content.Intent
import android.util.Log
import com.brameria.dev.fastconnect.service.V2RayVpnService
import com.ixlanix.superconnect.R
import java.io.Serializable

class DelayMeasureTask {

    suspend fun execute() {
        var delay = -1L
        var errMsg = ""
        val point = VpnState.v2rayPoint
        val service = VpnState.serviceRef?.get() as V2RayVpnService?
        if (service != null) {
            if (point.isRunning) {
                try {
                    delay = point.measureDelay("")
                } catch (e: Exception) {
                    Log.d("com.ixlanix.superconnect", "measureV2rayDelay: $e")
                    val e_s = e.message
                    // Keeps only what follows the first "\": in the exception message, or "empty
                    // message" when the message is null; if the marker is absent, substringAfter
                    // returns the whole message.
                    errMsg = if (e_s != null) e_s.substringAfter("\":") else "empty message"
                }
            }
            val content = if (delay == -1L) service.getString(R.string.connection_test_error, errMsg) else service.getString(R.string.connection_test_available, delay)

            try {
                val intent = Intent()
                intent.action = "com.brameria.dev.fastconnect.action.activity"
                intent.setPackage("com.ixlanix.superconnect")
                intent.putExtra("key", 61)
                intent.putExtra("content", content as Serializable)
                service.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
