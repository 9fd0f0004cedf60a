package app.vpn

import android.content.Context
import android.content.Intent
import java.io.Serializable

/** Sends a message to the UI on the activity channel (ConnectStateHandler reads "key" and "content"). */
object MessageUtil {

    @JvmStatic
    fun sendBroadcastMessage(context: Context, key: Int, content: Serializable) {
        try {
            val intent = Intent()
            intent.action = "com.brameria.dev.fastconnect.action.activity"
            // Limited to one package, so other apps never receive it.
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", key)
            intent.putExtra("content", content)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // Failures are only printed; the sender never learns of them.
            e.printStackTrace()
        }
    }
}
