/*
 * Starts the tunnel from a JSON config. It parses the JSON into a V2rayConfig and stores it in
 * VpnState, queues receiver registration on the main dispatcher, then gives the raw JSON and the
 * formatted server address to VpnState.v2rayPoint and runs its loop. After that, isRunning decides
 * the outcome. When the loop is running, it schedules a ServiceRunnable on the shared handler,
 * records the proxy address, socks port and group country in VpnState.ipAddress, and launches a
 * connection test on IO. When the loop is not running, it sends a broadcast and stops the service.
 */
package app.netcheck

import android.app.Service
import android.content.Intent
import android.util.Log
import com.brameria.dev.fastconnect.beans.IPAddressBean
import com.brameria.dev.fastconnect.beans.V2rayConfig
import com.brameria.dev.fastconnect.service.V2RayVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import tasks.ServiceRunnable
import android.os.Handler
import com.tencent.mmkv.MMKV
import java.io.Serializable

class StartVpnCoroutine(
    private val configJson: String,
    private val mode: Int,
    private val service: Service
) {
    /**
     * Gson parse errors are not caught here, so malformed JSON propagates to the caller before any
     * state changes.
     */
    operator fun invoke(scope: CoroutineScope) {
        val config =
            com.google.gson.Gson().fromJson(
                configJson, V2rayConfig::class.java
            ) as V2rayConfig
        VpnState.config = config
        scope.launch(Dispatchers.Main) {
            ReceiverRegisterTask(service).execute()
        }


        VpnState
            .v2rayPoint
            .run {
                setConfigureFileContent(configJson)
                // Only the size is logged; the config carries server credentials
                Log.e("result content", configJson.length.toString())
                Log.e("result domain:", VpnState.formatServerAddress(config))
                setDomainName(VpnState.formatServerAddress(config))
                try {
                    // The IPv6 flag is read from the store held in VpnState.lazyNotifier, and a
                    // null store gives false. Exceptions from runLoop are only logged, so
                    // execution always reaches the isRunning check below.
                    runLoop((VpnState.lazyNotifier.value as MMKV?)?.decodeBool("pref_prefer_ipv6") ?: false)
                } catch (e: Exception) {
                    Log.e("v2ray run error", e.toString())
                    Log.d("com.example.tunnelapp", e.toString())
                }
            }
        // Check tunnel and notify
        VpnState
            .v2rayPoint
            .run {
                Logger.i("!v2rayPoint " + isRunning)
                if (isRunning) {
                    VpnState
                        .serviceRef
                        ?.get()
                        ?.let {
                            // A null serviceRef or cleared reference skips this block. A service
                            // of another type fails this cast.
                            val vpnService = it as V2RayVpnService
                            VpnState
                                .handler
                                .value
                                .let { it as Handler }
                                .run {
                                    // Pending callbacks on the shared handler are cleared first,
                                    // so earlier queued runnables don't fire alongside the new one
                                    // posted with zero delay.
                                    removeCallbacksAndMessages(null)
                                    postDelayed(ServiceRunnable(vpnService, 20), 0L)
                                }
                        }
                    val isVip =
                        if (RemoteConfigClient.isVipGroup(
                            mode
                        )) 1 else 0
                    val addr = config.proxyOutbound?.serverAddress


                    // Uses the port of the first inbound whose protocol is socks, or null if there
                    // is none. addr is likewise null without a proxy outbound, and both nulls go
                    // into IPAddressBean as is.
                    val port = config.inbounds.firstOrNull { it.protocol == "socks" }?.port
                    val country =
                        RemoteConfigClient.getCountryForGroup(mode, isVip)

                    VpnState.ipAddress = IPAddressBean(addr, port, country, null)


                    Logger.i("!!!!!!country " + RemoteConfigClient.getCountryForGroup(mode, isVip))
                    // This method returns without waiting for the connection test.
                    scope.launch(Dispatchers.IO) {
                        ConnectionTestTask(
                            config,
                            service,
                            mode,
                            configJson
                        ).execute()
                    }
                } else {
                    // Any exception while sending the package-restricted broadcast is printed and
                    // ignored, so stopService below still runs.
                    try {
                        val intent = Intent()
                        intent.action = "com.brameria.dev.fastconnect.action.activity"
                        intent.setPackage("com.ixlanix.superconnect")
                        intent.putExtra("key", 32)
                        intent.putExtra("content", "" as Serializable)
                        service.sendBroadcast(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    VpnState.stopService()
                }
            }
    }
}
