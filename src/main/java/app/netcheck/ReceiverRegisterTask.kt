/*
 * Registers VpnState.receiver on the service for the service action plus screen-on, screen-off and
 * user-present events. It then broadcasts key 62 with empty content to report the registration.
 */
package app.netcheck

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import java.io.Serializable

class ReceiverRegisterTask(private val service: Service) {

    suspend fun execute() {
        try {
            val f = IntentFilter("com.brameria.dev.fastconnect.action.service");
            f.addAction(Intent.ACTION_SCREEN_ON);
            f.addAction(Intent.ACTION_SCREEN_OFF);
            f.addAction(Intent.ACTION_USER_PRESENT);
            // On Android 13 (TIRAMISU) and up, the receiver is registered as not exported, so
            // broadcasts from other apps do not reach it; older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                service.registerReceiver(VpnState.receiver, f, Context.RECEIVER_NOT_EXPORTED);
            } else {
                service.registerReceiver(VpnState.receiver, f);
            }
            try {
                val intent = Intent();
                intent.setAction("com.brameria.dev.fastconnect.action.activity");
                intent.setPackage("com.ixlanix.superconnect");
                intent.putExtra("key", 62);
                intent.putExtra("content", "" as Serializable);
                service.sendBroadcast(intent);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        } catch (e: Exception) {
            // If registration fails, the key 62 broadcast is skipped and the error is only logged.
            Log.e("com.ixlanix.superconnect", e.toString());
        }
    }
}
