/*
 * Fetches IP info in the caller's context and turns any exception into null. It then switches to
 * the main dispatcher so IpInfoDisplay can touch views; a null result makes it show the error
 * view.
 */
package app.action

import app.netcheck.IpInfoFetcher
import com.brameria.dev.fastconnect.GeoInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun LoadIpInfo(activity: GeoInfoActivity) {
    val ipinfodata = try {
        val ipinfodata = IpInfoFetcher.fetchIpInfo()
        Logger.i("ipinfodata " + ipinfodata)
        ipinfodata
    } catch (e: Exception) {
        Logger.i("error " + e)
        null
    }
    withContext(Dispatchers.Main) {
        IpInfoDisplay(ipinfodata, activity)
    }
    Logger.i("ipInfoData " + ipinfodata)
}
