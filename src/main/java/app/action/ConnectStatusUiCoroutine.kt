/*
 * Maps a numeric connection status onto the main screen: the connect view gets the status, the
 * activity's timer job is stopped or started, and the label and timer visibility are set. Status 1
 * shows connected, 2 connecting, 5 disconnecting, and 0 or 4 disconnected. Any other value only
 * updates the view and log and stops the timer. A repeated status 1 keeps the running timer job
 * instead of starting a second one.
 */
package app.action

import android.view.View
import logging.Logger
import app.netcheck.VpnState
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.ixlanix.superconnect.R

fun ConnectStatusUiCoroutine(activity: MainActivity, status: Int) {
    val binding = activity.binding
    val connectView = binding.connectView
    connectView.setStatus(status)
    Logger.i("?set  status $status")
    // The connection timer counts while connected and ends on any other status.
    if (status != 1) { activity.connectJob?.cancel(); activity.connectJob = null }
    else if (activity.connectJob == null) activity.connectJob = MainActivityTimer(activity).start()
    // Both 0 and 4 count as disconnected: the timer text is hidden and speed and time are reset to
    // zero.
    if (status == 0 || status == 4) {
        binding.statusText.setText(if (activity.resources != null) activity.resources.getString(R.string.disconnect) else null)
        binding.timerText.setVisibility(View.GONE)
        activity.showSpeedAndTime(0L, "0Kb/S", "0Kb/S")
    }
    if (status == 1) {
        binding.statusText.setText(if (activity.resources != null) activity.resources.getString(R.string.connected) else null)
        binding.timerText.setVisibility(View.VISIBLE)

        val ipAddress = VpnState.ipAddress
        if (ipAddress != null) {
            ipAddress.country
        }

        // The flag is written only on the first connection and stays true afterwards.
        if (!SPUtils.getInstance().getBoolean("RATE_US_CONNECTED")) {
            SPUtils.getInstance().put("RATE_US_CONNECTED", true)
        }
    } else if (status == 2) {
        binding.timerText.setVisibility(View.GONE)
        Logger.i("!connecting ")
        binding.statusText.setText(if (activity.resources != null) activity.resources.getString(R.string.connecting) else null)
    } else if (status == 5) {
        binding.timerText.setVisibility(View.GONE)
        Logger.i("!disconnecting ")
        // This label is a literal, not a string resource.
        binding.statusText.setText("Disconnecting")
    }
}
