package app.core

import android.content.Context
import android.content.Intent
import java.io.Serializable

/** Control of the running V2Ray service from the UI side. */
object VpnConnection {

    /**
     * Sends the stop message (key 4) on the service channel; ServiceMessageReceiver then stops the
     * tunnel and the service.
     */
    @JvmStatic
    fun stop(context: Context) {
        try {
            val intent = Intent()
            intent.action = "com.brameria.dev.fastconnect.action.service"
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", 4)
            intent.putExtra("content", "" as Serializable)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
