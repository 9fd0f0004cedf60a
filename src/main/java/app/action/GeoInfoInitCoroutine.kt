/*
 * Runs three ordered steps: it shows the loading UI on Main, loads IP info on IO, and then
 * dismisses the popup on Main.
 */
package app.action

import com.brameria.dev.fastconnect.GeoInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GeoInfoInitCoroutine(activity: GeoInfoActivity) {
    val dispatcher = Dispatchers.Main
    withContext(context = dispatcher) {
        activity.showLoading()
    }

    withContext(Dispatchers.IO) {
        LoadIpInfo(activity)
    }

    withContext(context = dispatcher) {
        PopupDismissCoroutine(activity)
    }
}
