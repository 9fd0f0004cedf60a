/*
 * Runs an Android VPN whose tunnel traffic is handed to a tun2socks child process that forwards it
 * to a local SOCKS port served by the v2ray core. onCreate picks random tunnel addresses and
 * prepares the libv2ray environment, and onStartCommand goes foreground and stores the config JSON
 * and service id. establishVpn builds the interface (addresses, routes, DNS, per-app rules) and
 * then calls startTun2socks, which launches the binary and passes it the tun descriptor through
 * startSocksBridge. configJson must therefore be set before establishVpn, and tunInterface must
 * exist before startSocksBridge. stopVpn undoes all of this, and every step it takes is wrapped so
 * that one failure does not skip the rest.
 */
package com.brameria.dev.fastconnect.service

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.util.Log
import app.core.AppUtils
import logging.Logger
import app.netcheck.VpnState
import app.notify.NotifierFactory
import app.vpn.activityBroadcast
import app.vpn.sendFd
import app.vpn.VpnServiceHandle
import app.vpn.VpnNetworkHelper
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.beans.ERoutingMode
import com.brameria.dev.fastconnect.beans.V2rayConfig
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.ixlanix.superconnect.R
import go.Seq
import java.io.File
import java.io.Serializable
import java.lang.ref.SoftReference
import java.security.SecureRandom
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import libv2ray.Libv2ray
import kotlin.coroutines.CoroutineContext

/**
 * The class is a VpnService and a coroutine scope whose coroutines run on the IO dispatcher under
 * serviceJob.
 */
@Suppress("DEPRECATION")
class V2RayVpnService : VpnService(), VpnServiceHandle, CoroutineScope {
    /**
     * Tunnel addresses live on the class, so every instance shares them; they are set when the
     * class loads and picked again in onCreate, and each IPv6 value is derived from its IPv4
     * counterpart.
     */
    companion object {
        val secureRandom = SecureRandom()
        var ipv4Address: String = NotifierFactory.generateRandomIPv4()
        var ipv4Peer: String = NotifierFactory.generateRandomIPv4()
        var ipv6Address: String = NotifierFactory.generateIPv6Address(ipv4Address)
        var ipv6Peer: String = NotifierFactory.generateIPv6Address(ipv4Peer)
    }

    /**
     * Because this is a SupervisorJob, a failing coroutine started with launch does not cancel the
     * scope or its other children.
     */
    private val serviceJob: Job = SupervisorJob()

    /**
     * The storage is nullable, so every read below uses ?. and falls back to a default.
     */
    private val mmkv: MMKV? by lazy { AppUtils.settingsStorage }
    /**
     * Set by establishVpn and closed before any re-establish and in stopVpn(true); its descriptor
     * is what startSocksBridge hands to tun2socks.
     */
    private var tunInterface: ParcelFileDescriptor? = null
    private var isRunning: Boolean = false
    private var tun2socksProcess: Process? = null
    /**
     * Holds the V2rayConfig JSON from the start intent; startTun2socks parses it to find the SOCKS
     * inbound port.
     */
    var configJson: String? = null

    /**
     * Holds -1 when the intent lacks "service_id" or is null, for example after a sticky restart.
     */
    var serviceId = -1

    /**
     * The locale comes from "pref_language", and "auto" or any unknown code falls back to the
     * first system locale. It becomes the process default and the base of a configuration context,
     * so resources loaded by this service, such as notification text, use that language. A null
     * base is passed on as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = newBase?.let {
            val context = it
            val locale = when (AppUtils.settingsStorage?.decodeString("pref_language") ?: "auto") {
                "en" -> Locale("en")
                "fa" -> Locale("fa")
                "ru" -> Locale("ru")
                "vi" -> Locale("vi")
                "zh-rTW" -> Locale("zh", "TW")
                "zh-rCN" -> Locale("zh", "CN")
                else -> {
                    LocaleList.getDefault().get(0)
                }
            }

            val config = context.resources.configuration
            config.setLocale(locale)

            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)

            context.createConfigurationContext(config)
        }
        super.attachBaseContext(context?.let { ContextWrapper(it) })
    }

    fun startTun2socks() {
        val config = Gson().fromJson(configJson, V2rayConfig::class.java)
        var socksPort = "10808".toInt()
        try {
            socksPort =  mmkv?.decodeString("pref_socks_port")?.toInt()?: 10808
        } catch (e: Exception) {
            e.printStackTrace()
        }
        config.inbounds.forEach {
            when (it.protocol) {
                "socks" ->
                    socksPort = it.port
            }
        }
        // The relative "sock_path" resolves against filesDir because the process is started in
        // that directory, which is the same file startSocksBridge sends the descriptor to.
        val cmd = arrayListOf(
            File(
                this.applicationContext.applicationInfo.nativeLibraryDir,
                "libtun2socks.so"
            ).absolutePath,
            "--netif-ipaddr", "10.0.0.1",
            "--netif-netmask", "255.0.0.0",
            "--socks-server-addr", "127.0.0.1:${socksPort}",
            "--tunmtu", "1500",
            "--sock-path", "sock_path",
            "--enable-udprelay",
            "--loglevel", "notice"
        )
        // With IPv6 preferred, tun2socks takes ipv6Peer while the tun interface itself takes
        // ipv6Address.
        if (mmkv?.decodeBool("pref_prefer_ipv6") == true) {
            cmd.add("--netif-ip6addr")
            cmd.add(ipv6Peer)
        }
        // The local DNS port defaults to 10853 when the pref is missing or not numeric.
        if (mmkv?.decodeBool("pref_local_dns_enabled") == true) {
            var vpnDns = "10853".toInt()
            try {
                vpnDns = mmkv?.decodeString("pref_local_dns_port")?.toInt() ?: 10853
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cmd.add("--dnsgw")
            cmd.add("127.0.0.1:${vpnDns}")
        }
        Log.d(packageName, cmd.toString())
        try {
            val processBuilder = ProcessBuilder(cmd)
            // Merging stderr into stdout lets the single reader thread below drain both streams.
            processBuilder.redirectErrorStream(true)
            tun2socksProcess = processBuilder
                .directory(applicationContext.filesDir)
                .start()
            Thread {
                // The merged output is read to its end, so a full pipe never blocks tun2socks.
                runCatching { tun2socksProcess?.inputStream?.bufferedReader()?.forEachLine { } }
            }.start()
            Log.d(packageName, tun2socksProcess.toString())
            // Failures while starting the process or bridge are only logged, and the tun interface
            // stays established.
            startSocksBridge()
        } catch (e: Exception) {
            Log.d(packageName, e.toString())
        }
    }
    /**
     * This needs an established tunInterface, since a null one throws here and is caught by
     * startTun2socks. The send runs on GlobalScope, so cancelling serviceJob does not stop it.
     */
    fun startSocksBridge() {
        val fd = tunInterface!!.fileDescriptor
        val path = File(applicationContext.filesDir, "sock_path").absolutePath
        Log.d(packageName, path)
        GlobalScope.launch(Dispatchers.IO) { sendFd(this@V2RayVpnService, path, fd) }
    }

    /**
     * VpnService.prepare returns an intent while user consent is still missing, and in that case
     * nothing is built.
     */
    fun establishVpn() {
        if (VpnService.prepare(this) != null) {
            return
        }
        val builder = Builder()
        val routingMode = ERoutingMode.GLOBAL_PROXY.value
        builder.setMtu(1500)
        builder.addAddress(ipv4Address, 8)
        when (routingMode) {
            // Each entry of the bypass array must have the form "address/prefix", which is split
            // on '/'.
            ERoutingMode.BYPASS_LAN.value, ERoutingMode.BYPASS_LAN_MAINLAND.value -> {
                val privateRanges = resources.getStringArray(R.array.bypass_private_ip_address)
                privateRanges.forEach {
                    val addr = it.split('/')
                    builder.addRoute(addr[0], addr[1].toInt())
                }
            }
            else -> {
                // A /0 route sends all IPv4 traffic into the tunnel.
                builder.addRoute("0.0.0.0", 0)
            }
        }
        // IPv6 is set up only when preferred: either just global unicast 2000::/3 or every address
        // via ::/0.
        if (mmkv?.decodeBool("pref_prefer_ipv6") == true) {
            builder.addAddress(ipv6Address, 126)
            when (routingMode) {
                ERoutingMode.BYPASS_LAN.value, ERoutingMode.BYPASS_LAN_MAINLAND.value -> {
                    builder.addRoute("2000::", 3)
                }
                else -> {
                    builder.addRoute("::", 0)
                }
            }
        }
        val dns = SPUtils.getInstance().getString("key_dns")
        if (!dns.isNullOrEmpty()) {
            dns.split(",").forEach {
                Logger.i("!dns " + it)
                builder.addDnsServer(it)
            }
        } else {
            (AppUtils.settingsStorage?.decodeString("pref_vpn_dns")
                ?: AppUtils.settingsStorage?.decodeString("pref_remote_dns") ?: "1.1.1.1").split(",")
                .filter { AppUtils.isIpAddress(it) }.forEach {
                    if (AppUtils.isIpAddress(it)) {
                        Logger.i("!dns " + it)
                        builder.addDnsServer(it)
                    }
                }
        }

        val v2rayPoint = VpnState.v2rayPoint
        builder.setSession("")
        // In bypass mode the listed apps are excluded, and otherwise only they are tunneled;
        // packages that are not installed are skipped.
        if (mmkv?.decodeBool("pref_per_app_proxy") == true) {
            val apps = mmkv?.decodeStringSet("pref_per_app_proxy_set", null)
            val bypassApps = mmkv?.decodeBool("pref_bypass_apps") ?: false
            apps?.forEach {
                try {
                    if (bypassApps)
                        builder.addDisallowedApplication(it)
                    else
                        builder.addAllowedApplication(it)
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        }
        // Every package stored in the proxy database is excluded from the tunnel as well.
        val proxyApps = com.brameria.dev.fastconnect.database.ProxyDatabase.instance.getProxyDao().getAll()
        proxyApps.forEach {
            try {
                Logger.i("disable proxy " + it.packageName)
                builder.addDisallowedApplication(it.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // Excluding this app keeps connections made from its own process, including the in-process
        // core, out of the tunnel instead of looping back into it.
        builder.addDisallowedApplication(packageName)
        // 关闭之前的
        try {
            // On the first run tunInterface is null, and the resulting exception is swallowed.
            tunInterface!!.close()
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // This watches for networks that are not VPNs, have internet and are unrestricted;
                // stopVpn unregisters the same lazy callback on the same Android versions.
                connectivityManager.requestNetwork(networkRequest, networkCallback)
            } catch (e:java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q a VPN counts as metered unless told otherwise, so this marks it
            // unmetered.
            builder.setMetered(false)
        }
        try {
            // A null from establish becomes an exception here. Any exception that escapes
            // startTun2socks, such as one from parsing configJson, lands in this catch and tears
            // everything down through stopVpn(true).
            tunInterface = builder.establish()!!
            isRunning = true
            startTun2socks()
        } catch (e: Exception) {
            e.printStackTrace()
            stopVpn(true)
        }
    }

    /**
     * The order is callback, process, core stats and stop, receiver, then timer service. With
     * stopSelf false the service and tun interface stay alive, so a later establishVpn can replace
     * the interface.
     */
    fun stopVpn(stopSelf : Boolean) {
        isRunning = false

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }catch (e:Exception){ }
        }
        try {
            Log.d(packageName, "tun2socks destroy")
            tun2socksProcess!!.destroy()
        } catch (e: Exception) {
            Log.d(packageName, e.toString())
        }
        VpnState.queryStats()
        VpnState.stopService()
        try {
            (VpnState.serviceRef?.get() as V2RayVpnService?)?.unregisterReceiver(VpnState.receiver)
        } catch (e: Exception) {
            Log.d("com.ixlanix.superconnect",e.toString())
        }
        try {
            val intent = Intent(this, V2rayTimerService::class.java)
            intent.putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_STOP)
            this@V2RayVpnService.startService(intent)
        } catch (e: Exception) {
        }
        if (stopSelf) {
            stopSelf()
            try {
                tunInterface!!.close()
            } catch (ignored: Exception) {
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + serviceJob

    override fun onCreate() {
        super.onCreate()
        ipv4Address = NotifierFactory.generateRandomIPv4()
        ipv4Peer = NotifierFactory.generateRandomIPv4()
        ipv6Address = NotifierFactory.generateIPv6Address(ipv4Address)
        ipv6Peer = NotifierFactory.generateIPv6Address(ipv4Peer)
        // This loop keeps the IPv4 address and peer distinct.
        while (ipv4Address == ipv4Peer) {
            ipv4Peer = NotifierFactory.generateRandomIPv4()
        }

        Logger.i("ipv4 " + ipv4Address + " - " + ipv4Peer + " - " + ipv6Address + " - " + ipv6Peer)

        // Permitting everything turns off StrictMode checks on the thread that runs onCreate.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val v2rayPoint = VpnState.v2rayPoint
        // serviceRef lets VpnState reach this instance. The core gets the external "assets" files
        // directory, or the internal one when external storage is unavailable.
        VpnState.serviceRef = SoftReference(this)
        Seq.setContext((VpnState.serviceRef?.get() as V2RayVpnService?)?.applicationContext)
        Libv2ray.initV2Env(
            (VpnState.serviceRef?.get() as V2RayVpnService?)?.let {
                it.getExternalFilesDir("assets")?.absolutePath ?: it.getDir("assets", 0).absolutePath
            } ?: "",
            "")
    }

    /**
     * This notifies the app package, stops the VPN and its service, and then cancels notification
     * 2, the one posted by startForeground.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val intent = Intent()
            intent.setAction("com.brameria.dev.fastconnect.action.activity")
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", 41)
            intent.putExtra("content", "" as Serializable)
            sendBroadcast(intent)
        }catch (e:Exception) {  e.printStackTrace() }

        stopVpn(true)
        VpnState.stopService()
        NotifierFactory.getNotificationManager()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(2)
    }

    override fun onRevoke() {
        stopVpn(true)
    }

    /**
     * The service goes foreground at once with notification 2, and from Android 14 a foreground
     * type must be given. The method only stores the id and config; it does not build the tunnel.
     * START_STICKY restarts can deliver a null intent, which leaves configJson null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i("server!! " + intent?.getIntExtra("service_id", -1))
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                2,
                NotifierFactory.getNotificationManager().buildNotification(this),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
            )
        } else {
            startForeground(
                2,
                NotifierFactory.getNotificationManager().buildNotification(this)
            )
        }
        serviceId = intent?.getIntExtra("service_id", -1) ?: -1
        configJson = intent?.getStringExtra("key_config_param_json")
        launch(Dispatchers.IO) { activityBroadcast(this@V2RayVpnService) }
        return START_STICKY
    }

    private val networkRequest:NetworkRequest by lazy {
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
    }

    private val connectivityManager : ConnectivityManager by lazy {
        (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    /**
     * Being lazy, the same callback object is the one registered and later unregistered, which
     * unregisterNetworkCallback requires.
     */
    private val networkCallback:VpnNetworkHelper by lazy {
        VpnNetworkHelper(this)
    }
}
