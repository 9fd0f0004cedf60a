package app.vpn

import android.content.Context
import android.net.ConnectivityManager
import com.brameria.dev.fastconnect.service.V2RayVpnService

// kind 0 yields the connectivity manager, any other kind a network helper bound to the service.
fun VpnServiceProvider(kind: Int, service: V2RayVpnService): () -> Any? = {
    when (kind) {
        // Each call of the returned lambda does a fresh lookup or builds a new helper; nothing is
        // cached.
        0 -> service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        else -> VpnNetworkHelper(service)
    }
}
