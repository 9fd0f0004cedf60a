package app.vpn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.brameria.dev.fastconnect.service.V2RayVpnService

/**
 * Network callback of the VPN service: the tunnel's underlying network follows the current
 * non-VPN internet network (registered by establishVpn, unregistered by stopVpn).
 */
class VpnNetworkHelper(private val service: V2RayVpnService) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // The tunnel's underlying network follows the most recently reported one.
        service.setUnderlyingNetworks(arrayOf(network))
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Set again on every capability change, so the VPN's reported capabilities track the
        // current network.
        service.setUnderlyingNetworks(arrayOf(network))
    }

    override fun onLost(network: Network) {
        // null hands the choice back to the system default network.
        service.setUnderlyingNetworks(null)
    }
}
