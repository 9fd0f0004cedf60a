/*
 * Builds the ongoing notification shown while the tunnel service runs. On API 26 and above it uses
 * a channel-based builder, and below that a legacy builder. The content text follows
 * VpnState.state: state 2 shows a connecting message and state 1 shows the upload and download
 * speeds read from V2rayTimerService. Each call replaces the stored builder, while channelCreated
 * makes sure the channel is registered only once per instance. The companion holds a shared
 * instance slot and the package name, which serves as the channel id.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.MyApp
import com.brameria.dev.fastconnect.service.V2rayTimerService
import com.ixlanix.superconnect.R
import app.netcheck.VpnState

class ForegroundNotifier {
    @JvmField
    var builder: NotificationCompat.Builder? = null
    @JvmField
    var legacyBuilder: NotificationCompat.Builder? = null
    @JvmField
    var channelCreated = false

    companion object {
        @JvmField
        var instance: ForegroundNotifier? = null
        @JvmField
        val PACKAGE_ID: String = MyApp.instance.packageName

        @JvmStatic
        fun buildTrafficText(): String {
            // The speeds are inserted through %s exactly as stored, so a txSpeed of "12" produces
            // "Upload : 12KB/s, Download: …".
            return String.format(
                "Upload : %sKB/s, Download: %sKB/s",
                V2rayTimerService.txSpeed,
                V2rayTimerService.rxSpeed
            )
        }
    }

    fun buildNotification(context: Context): Notification {
       return if (Build.VERSION.SDK_INT >= 26) {
            // A fresh builder is made on every call, so no text or flags carry over from the
            // previous notification.
            this.builder = NotificationCompat.Builder(context, PACKAGE_ID)
            // The flag keeps the channel registration from repeating on later calls through the
            // same instance.
            if (!this.channelCreated) {
                val channel = NotificationChannel(PACKAGE_ID, "Accelerating", NotificationManager.IMPORTANCE_LOW)
                (context.getSystemService("notification") as NotificationManager).createNotificationChannel(
                    channel
                )
                this.channelCreated = true
            }

            // Tapping the notification opens MainActivity, and the immutable flag prevents senders
            // from changing the intent.
            val intentToOpenActivity = PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            this.builder!!.setOngoing(true)
            this.builder!!.setSmallIcon(R.mipmap.ic_launcher)
            this.builder!!.setContentTitle("Accelerating")
            this.builder!!.setPriority(1)
            this.builder!!.setCategory("service")
            this.builder!!.setOnlyAlertOnce(true)
            this.builder!!.setContentIntent(intentToOpenActivity)
            // Only states 2 and 1 set content text, so any other state leaves the notification
            // with just its title on this path.
            val state = VpnState.state
            if (state == 2) {
                this.builder!!.setContentText("Connecting...")
            } else if (state == 1) {
                this.builder!!.setContentText(buildTrafficText())
            }
            this.builder!!.build()
        } else {
            val activity = PendingIntent.getActivity(
                context, 0,
                Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            this.legacyBuilder = NotificationCompat.Builder(context)
            try {
                this.legacyBuilder!!.setContentTitle("Accelerating")
                // The traffic text is set first so the legacy notification always has content
                // text, and state 2 then overwrites it.
                this.legacyBuilder!!.setContentText(buildTrafficText())
                this.legacyBuilder!!.setWhen(System.currentTimeMillis())
                this.legacyBuilder!!.setSmallIcon(R.mipmap.ic_launcher)
                this.legacyBuilder!!.setContentIntent(activity)
                val state = VpnState.state
                if (state == 2) {
                    this.legacyBuilder!!.setContentText("Connecting...")
                } else if (state == 1) {
                    this.legacyBuilder!!.setContentText(buildTrafficText())
                }
            } catch (exc: Exception) {
            }
            // Exceptions from the setters are swallowed above, so the notification is built with
            // whatever had been applied before the failure.
            this.legacyBuilder!!.build()
        }
    }
}
