/*
 * Gathers a proxy configuration and starts the VPN service with it. A broadcast is sent first. The
 * config source then depends on whether the current service id is in a VIP group and whether a
 * purchase exists. If that gives nothing, the saved preference is used, and after that an
 * encrypted bundled resource. After start events are logged, each socks inbound's port is
 * rewritten to a free local port, and the service id and config go to the service as intent
 * extras.
 */
package app.action

import android.content.Intent
import android.os.Build
import android.util.Log
import app.ads.AdManager
import analytics.EventLoggerFactory
import appcontext.AppContext
import logging.Logger
import app.netcheck.RemoteConfigClient
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.service.V2RayVpnService
import com.ixlanix.superconnect.R
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun MainConnectCoroutine(activity: MainActivity) {
    try {
        // Any failure in building or sending the broadcast is only printed, so the connect flow
        // goes on.
        val intent = Intent()
        intent.setAction("com.brameria.dev.fastconnect.action.activity")
        intent.setPackage("com.ixlanix.superconnect")
        intent.putExtra("key", 11)
        intent.putExtra("content", "" as Serializable)
        activity.sendBroadcast(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val g = activity.serviceId
    val isVipGroup = RemoteConfigClient.isVipGroup(g)
    Logger.i("!isVipGroup $isVipGroup groupId $g - ${RemoteConfigClient.isVipGroup(g)}")

    var config: String? = null

    // Non-VIP groups use SpeedTestPrefetch. VIP groups use RetryFetchTask only when a purchase
    // exists. Otherwise the label is set to AUTO_LABEL and the config comes from
    // ServiceIdResetCoroutine.
    if (!isVipGroup) {
        config = withContext(Dispatchers.IO) { SpeedTestPrefetch(activity) }
    } else {
        if (AdManager.isPurchased()) {
            config = withContext(Dispatchers.IO) { RetryFetchTask(activity).execute_() }
        } else {
            if (isVipGroup) {
                activity.updateServiceLabel(MainActivity.AUTO_LABEL)
            }
            config = withContext(Dispatchers.IO) { ServiceIdResetCoroutine() }
        }
    }

    // Null and empty both count as missing, so an empty server result also falls through to the
    // saved config.
    if (config.isNullOrEmpty()) {
        config = SPUtils.getInstance().getString("key_config_json")
        Logger.i("load config from sp")
    } else {
        Logger.i("load config from server")
        Log.e("!config", activity.serviceId.toString())
    }
    if (config.isNullOrEmpty()) {
        Logger.i("load config from local")
        val builder = StringBuilder()
        val config2 = AppContext.instance.resources.openRawResource(R.raw.loacal_config)
        try {
            val bufferedReader = BufferedReader(InputStreamReader(config2, "UTF-8"))
            while (true) {
                val configStr = bufferedReader.readLine() ?: break
                builder.append(configStr)
            }
            bufferedReader.close()
            config2.close()
        } catch (e: FileNotFoundException) {
            Logger.i("error $e")
            e.printStackTrace()
        } catch (e: IOException) {
            Logger.i("error $e")
            e.printStackTrace()
        }
        // The cipher key must encode to at least 32 UTF-8 bytes, or copyOfRange throws; only the
        // first 32 bytes are passed as the key.
        config = RemoteConfigClient.decryptAes(
            builder.toString(),
            RemoteConfigClient.getCipherKey().toByteArray(Charsets.UTF_8)
                .copyOfRange(0, 32)
        )!!
    }


    val value = "start_connect,%s,%s"
    val param = String.format(value, "AS", "0.0.0.0")
    EventLoggerFactory.get(AppContext.instance)
        .reportInBackground(3, param)

    EventLoggerFactory.get(AppContext.instance)
        .logEvent("start_connect", null)


    val g2 = activity.serviceId
    val intent = Intent(activity.applicationContext, V2RayVpnService::class.java)

    try {
        // If the config is not valid JSON or has no inbounds array, the exception is printed and
        // the original string is passed on unchanged.
        val jSONObject = JSONObject(config)
        // Give every socks inbound a free local port
        for (i in 0 until jSONObject.getJSONArray("inbounds").length()) {
            val jSONObject2 = jSONObject.getJSONArray("inbounds").getJSONObject(i)
            if ("socks" == jSONObject2.getString("protocol")) {
                // Binding to port 0 lets the system pick a free port, which is read and then
                // released so the service can bind it. If binding fails, the inbound gets port 0.
                val availablePort: Int = try {
                    val serverSocket = ServerSocket(0)
                    val localPort = serverSocket.localPort
                    try {
                        serverSocket.reuseAddress = true
                        serverSocket.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    localPort
                } catch (e3: IOException) {
                    e3.printStackTrace()
                    0
                }
                jSONObject2.put("port", availablePort)
            }
        }
        config = jSONObject.toString()
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    intent.putExtra("service_id", g2)
    intent.putExtra("key_config_param_json", config)

    // From API 26, startForegroundService is used, and the started service then has to call
    // startForeground promptly.
    if (Build.VERSION.SDK_INT >= 26) {
        activity.startForegroundService(intent)
    } else {
        activity.startService(intent)
    }
}
