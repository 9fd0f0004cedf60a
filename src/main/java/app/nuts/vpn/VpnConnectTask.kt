package app.nuts.vpn

import android.content.Intent
import android.util.Log
import app.netcheck.VpnState
import app.notify.NotifierFactory
import app.vpn.MessageUtil
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.beans.IPAddressBean
import com.brameria.dev.fastconnect.nuts.Config
import com.brameria.dev.fastconnect.nuts.NutsVPNService
import java.nio.channels.Selector
import java.util.Random
import logging.Logger

/**
 * The Nuts service's worker. Mode 1 connects: load the config, hand-shake with one of its servers,
 * build the tun, then run the reader and the listener until stopped. Mode 0 runs after a stop: it
 * waits for the connect worker to end and stops the service.
 */
class VpnConnectTask(
    private val service: NutsVPNService,
    private val mode: Int,
) : Runnable {

    override fun run() {
        if (mode == 0) {
            // Waits at most 3 seconds for the connect worker; the service stops even if that
            // worker is still running.
            service.vpnThread?.join(3000L)
            service.stopSelf()
            return
        }
        val config = NutsConfigManager.getInstance().loadConfig()
        if (config == null || config.server_list.isEmpty()) {
            Logger.i("!Nuts no config")
            fail()
            return
        }
        // Request lines stored by the last decrypted config win over the service's current values.
        service.connectRequest = SPUtils.getInstance().getString("cf_string", service.connectRequest)
        service.postRequest = SPUtils.getInstance().getString("ph_string", service.postRequest)
        service.servers = config.server_list.toMutableList()
        service.protocol = NutsVPNService.ConnectionProtocol.TCP
        service.readerBuffer = ByteArray(service.maxSize)
        service.readerOffset = 0
        service.selector = Selector.open()
        var connected = false
        // Up to maxTries handshakes, where a throw counts as a failed try. A stop between tries
        // ends the task without reporting a failure.
        for (attempt in 1..service.maxTries) {
            if (service.stopped) return
            connected = try {
                service.handshake()
            } catch (e: Exception) {
                Logger.i("!Nuts handshake error $e")
                false
            }
            if (connected) break
        }
        // A stop while connecting is not a failure, so no key 32 is sent then.
        if (!connected || service.stopped) {
            if (!service.stopped) fail()
            return
        }
        service.tunFd = try {
            establish(config)
        } catch (e: Exception) {
            Log.e("!Nuts", "establish error", e)
            null
        }
        if (service.tunFd == null) {
            fail()
            return
        }
        val server = service.activeServer
        VpnState.ipAddress = IPAddressBean(server?.ip, 0, server?.country, null)
        MessageUtil.sendBroadcastMessage(service, 99, VpnState.ipAddress!!)
        MessageUtil.sendBroadcastMessage(service, 31, "")
        MessageUtil.sendBroadcastMessage(service, 100, "")
        // The reader starts first because startListener blocks until the server side closes.
        service.startReading()
        service.startListener()
        // The listener returns when the server side closes: the session is over.
        if (!service.stopped) stop()
    }

    /** The tun: one address of the config's subnet (else a random 10/8 one), all IPv4 routed. */
    private fun establish(config: Config) = service.Builder().run {
        setMtu(service.bufferSize)
        // The subnet is used only when start is positive and not past end.
        if (config.subnet_start in 1..config.subnet_end) {
            val span = config.subnet_end - config.subnet_start
            val address = config.subnet_start + 1 + (if (span > 1) Random().nextInt(span.toInt() - 1) else 0)
            // The prefix comes from the span's bit length: 255 has 8 bits, giving /24.
            val prefix = 32 - java.lang.Long.toBinaryString(span).length
            addAddress(toIpv4(address), prefix)
        } else {
            addAddress(NotifierFactory.generateRandomIPv4(), 8)
        }
        // The default route sends every IPv4 packet through the tun.
        addRoute("0.0.0.0", 0)
        val dns = SPUtils.getInstance().getString("key_dns")
        (if (dns.isNullOrEmpty()) "1.1.1.1" else dns).split(",").forEach { addDnsServer(it.trim()) }
        // Keeps this app's own traffic, its server connection included, out of the tun.
        addDisallowedApplication(service.packageName)
        setSession("")
        // Returns null when the VPN is not prepared, which the caller treats as a failure.
        establish()
    }

    /**
     * Example: 167772161 is 10.0.0.1.
     */
    private fun toIpv4(value: Long) =
        "${(value shr 24) and 255}.${(value shr 16) and 255}.${(value shr 8) and 255}.${value and 255}"

    /** Tells the UI the connect failed (key 32), then stops the service as a user stop does. */
    private fun fail() {
        MessageUtil.sendBroadcastMessage(service, 32, "")
        stop()
    }

    /**
     * Sends a stop command instead of stopping directly, so it takes the same path as a user stop.
     */
    private fun stop() {
        val intent = Intent(service, NutsVPNService::class.java)
        intent.putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_STOP)
        service.startService(intent)
    }
}
