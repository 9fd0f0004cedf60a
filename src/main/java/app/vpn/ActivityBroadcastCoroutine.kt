/*
 * Restarts the VPN with the service's stored config JSON, or sends an explicit broadcast to
 * another package when no config is stored.
 */
package app.vpn

import android.content.Intent
import app.netcheck.VpnState
import com.brameria.dev.fastconnect.service.V2RayVpnService
import java.io.Serializable

suspend fun activityBroadcast(service: V2RayVpnService) {
    val savedCurrentServiceName = service.configJson
    if (savedCurrentServiceName != null) {
        VpnState.startVpn(service.serviceId, savedCurrentServiceName)
    } else {
        try {
            val intent = Intent().apply {
                action = "com.brameria.dev.fastconnect.action.activity"
                `package` = "com.ixlanix.superconnect"
                putExtra("key", 32)
                putExtra("content", "" as Serializable)
            }

            service.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
