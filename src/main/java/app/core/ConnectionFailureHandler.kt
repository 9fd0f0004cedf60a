package app.core

import android.app.Service
import com.brameria.dev.fastconnect.service.V2RayVpnService

/** What happens when the connection tests have failed maxRetries times in a row. */
object ConnectionFailureHandler {

    /** The failure has been broadcast (key 32); the tunnel and the service are taken down. */
    @JvmStatic
    fun handle(service: Service) {
        (service as? V2RayVpnService)?.stopVpn(true)
    }
}
