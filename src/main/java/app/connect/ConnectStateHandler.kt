/*
 * Turns one incoming message intent into app state. The integer under "key" picks a branch, and
 * most branches write the same number into the shared VpnState.state and into the view model's
 * live data, so the two stay equal. Other branches report connect results through the event
 * logger, store a server's measured delay in MMKV as Gson JSON, or store the reported IP address
 * for later reports. The rest post a notification or forward the remote detection config to
 * another package by broadcast. An unknown key changes nothing.
 */
package app.connect

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import appcontext.AppContext
import app.core.ForegroundNotifier
import app.core.LazyDefaults
import appcontext.AppContextHolder
import logging.Logger
import app.netcheck.RemoteConfigClient
import app.netcheck.VpnState
import analytics.EventLoggerFactory
import app.notify.NotifierFactory
import com.brameria.dev.fastconnect.beans.IPAddressBean
import com.brameria.dev.fastconnect.beans.ServerAffiliationInfo
import com.brameria.dev.fastconnect.viewmodel.MainViewModel
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import androidx.lifecycle.MutableLiveData

class ConnectStateHandler(
    private val intent: Intent?,
    private val viewModel: MainViewModel,
) {

    fun handle() {
        // Without an intent there is no message to handle
        val message = intent ?: return
        // A missing "key" extra reads as 0, which matches no branch, so such intents are ignored.
        when (message.getIntExtra("key", 0)) {
            100 -> {
                Logger.i("!MSG_STATE_REPORT_SUCCESS ${VpnState.ipAddress}")
                // The success report is sent only when the 99 branch has already stored an
                // address.
                VpnState.ipAddress?.let {
                    // A null country is written as the literal None, while the address field is
                    // used as it stands.
                    val eventParams = String.format("0,%s,%s", it.country ?: "None", it.ip)
                    EventLoggerFactory.get(AppContext.instance).reportInBackground(0, "connect_success,$eventParams")
                    EventLoggerFactory.get(AppContext.instance).logEvent("connect_success", null)
                }
            }

            11 -> {
                Logger.i("MSG_STATE_RUNNING 11")
                // LiveData.value may only be set on the main thread, so handle has to be called
                // there.
                VpnState.state = 2
                viewModel.liveData.value = 2
            }

            12 -> {
                VpnState.state = 0
                viewModel.liveData.value = 0
            }

            31 -> {
                VpnState.state = 1
                viewModel.liveData.value = 1
                Logger.i("getIntent ${message.getSerializableExtra("content")}")
            }

            32 -> {
                VpnState.state = 4
                viewModel.liveData.value = 4
                // With no stored address the report carries "unknown_ip" in place of the address.
                val address = VpnState.ipAddress?.ip ?: "unknown_ip"
                val country = VpnState.ipAddress?.country
                val eventParams = String.format("%s,%s", country, address)
                EventLoggerFactory.get(AppContext.instance).reportInBackground(0, "connect_failed,$eventParams")
                EventLoggerFactory.get(AppContext.instance).logEvent("connect_failed", null)
            }

            19 -> {
                VpnState.state = 5
                viewModel.liveData.value = 5
            }

            41 -> {
                VpnState.state = 0
                viewModel.liveData.value = 0
            }

            // Passes the string extra, which may be null, to the settings live data; the cast
            // assumes settingsLazy holds a MutableLiveData.
            61 -> {
                (viewModel.settingsLazy.value as MutableLiveData<Any?>).value = message.getStringExtra("content")
            }

            71 -> {
                // update latency
                val serverItem = message.getSerializableExtra("content") as Pair<String, Long>
                val (id, delay) = serverItem
                // Blank ids are skipped, so nothing is read or written under a blank key.
                if (!id.isBlank()) {
                    var info: ServerAffiliationInfo? = if (!id.isBlank()) {
                        // Reads the JSON stored under the server id; it is null when the store
                        // itself is null.
                        val json = (LazyDefaults.secondLazy.value as MMKV?)?.decodeString(id)
                        if (json.isNullOrBlank()) {
                            null
                        } else {
                            Gson().fromJson(json, ServerAffiliationInfo::class.java) as ServerAffiliationInfo?
                        }
                    } else {
                        null
                    }
                    // A missing or blank entry starts from a new ServerAffiliationInfo. Only
                    // testDelayMillis changes, and the whole object is written back, so an
                    // existing entry keeps its other fields.
                    if (info == null) {
                        info = ServerAffiliationInfo()
                    }
                    info.testDelayMillis = delay
                    (LazyDefaults.secondLazy.value as MMKV?)?.encode(id, Gson().toJson(info))
                }
            }

            99 -> {
                VpnState.v2rayPoint
                // The address stored here is what later success and failure reports read; setting
                // config live data to 1 then signals its observers.
                VpnState.ipAddress = message.getSerializableExtra("content") as IPAddressBean?
                Logger.i("!get address ${VpnState.ipAddress}")
                (viewModel.configLazy.value as MutableLiveData<Any?>).value = 1
            }

            812 -> {
                ForegroundNotifier.PACKAGE_ID
                val notify = NotifierFactory.getNotificationManager().buildNotification(AppContext.instance)
                val mNm = AppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Posting again with id 2 replaces the notification already shown under that id.
                mNm.notify(2, notify)
            }

            62 -> {
                val config = RemoteConfigClient.detectionConfig
                // While no detection config has been fetched, nothing is sent.
                if (config != null) {
                    val context = AppContextHolder.get()
                    try {
                        // This new intent is local to the branch and only shadows the message
                        // being handled.
                        val intent = Intent()
                        intent.action = "com.brameria.dev.fastconnect.action.service"
                        intent.setPackage("com.ixlanix.superconnect")
                        intent.putExtra("key", 62)
                        intent.putExtra("content", config)
                        // Any exception from sending is printed and swallowed, so handle still
                        // returns normally.
                        context.sendBroadcast(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
