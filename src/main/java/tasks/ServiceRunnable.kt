package tasks

import android.app.NotificationManager
import android.content.Context
import app.notify.NotifierFactory
import com.brameria.dev.fastconnect.service.V2RayVpnService

/**
 * Posted on VpnState.handler once the core is running. Kind 20 shows the running service's
 * foreground notification (id 2) again, built for the current state.
 */
class ServiceRunnable(
    private val service: V2RayVpnService,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Every kind other than 20 does nothing.
        when (kind) {
            20 -> {
                val notification = NotifierFactory.getNotificationManager().buildNotification(service)
                (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(2, notification)
            }
        }
    }
}
