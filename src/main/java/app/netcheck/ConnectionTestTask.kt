/*
 * After a one-second pause, tests the connection through the config's local socks inbound by
 * fetching every detection URL in parallel. It then either marks the connection up or counts a
 * failed attempt. On success it sets VpnState.state to 1, sends messages 31 and 100, starts the
 * timer service and resets reconnectCount. On failure it increments reconnectCount, which VpnState
 * keeps across runs. Once the count reaches VpnState.maxRetries it broadcasts key 32, resets the
 * counter and hands off to ConnectionFailureHandler. Otherwise it queries stats and restarts the
 * VPN with the same mode and tag.
 */
package app.netcheck

import android.app.Service
import android.content.Intent
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.beans.TestResult
import com.brameria.dev.fastconnect.beans.V2rayConfig
import com.brameria.dev.fastconnect.service.V2RayVpnService
import com.brameria.dev.fastconnect.service.V2rayTimerService
import app.vpn.MessageUtil
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.io.Serializable
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import app.core.ConnectionFailureHandler
import logging.Logger

class ConnectionTestTask(
    private val config: V2rayConfig,
    private val service: Service,
    private val mode: Int,
    private val tag: String,
) {

    suspend fun execute() {
        delay(1000)

        // Find the socks inbound
        val socksInbound = config.inbounds.firstOrNull { it.protocol == "socks" }
        val vpnContext = VpnState.serviceRef?.get() as V2RayVpnService?
        val connected = if (socksInbound != null) {
            val ipInfo = VpnState.ipAddress
            // The IP broadcast (key 99) goes out only when both the VPN service reference and
            // ipAddress are present; if sending fails, the error is printed and the test still
            // runs.
            if (vpnContext != null && ipInfo != null) {
                try {
                    vpnContext.sendBroadcast(Intent().apply {
                        action = "com.brameria.dev.fastconnect.action.activity"
                        setPackage("com.ixlanix.superconnect")
                        putExtra("key", 99)
                        putExtra("content", ipInfo)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Client routed through the local socks inbound
            val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", socksInbound.port))
            // Both timeouts are 10 seconds, and a fresh ConnectionPool keeps these test
            // connections out of any other client's pool.
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.readTimeout(10L, TimeUnit.SECONDS)
            builder.connectionPool(ConnectionPool())
            builder.proxy(proxy)
            val httpClient = builder.build()

            // Test each detection server
            val detectionUrls = VpnState.detection?.commonConf?.detectionConfig?.detectionServers
                ?: VpnState.testUrls
            // One thread per URL, so all tests run at once; with an empty URL list,
            // newFixedThreadPool(0) throws IllegalArgumentException.
            val pool = Executors.newFixedThreadPool(detectionUrls.size)
            val futures = mutableListOf<Future<TestResult>>()

            for (index in detectionUrls.indices) {
                // Each GoogleUrlTester gets the whole list plus its own index and the shared
                // proxied client.
                val task = GoogleUrlTester(detectionUrls, index, httpClient)
                futures.add(pool.submit(task))
            }

            // Slots start as TestResult(false), so a test that times out or throws counts as a
            // failure; e.g. with three URLs where only the second succeeds, any() below is still
            // true.
            val outcomes = MutableList(detectionUrls.size) { TestResult(false) }
            for (i in futures.indices) {
                try {
                    // Each get waits up to 10 seconds in turn, so in the worst case the total wait
                    // is 10 seconds times the number of URLs.
                    outcomes[i] = futures[i].get(10L, TimeUnit.SECONDS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // shutdown does not interrupt tests still running after a timeout; the connection
            // counts as up if any single URL succeeded.
            pool.shutdown()
            outcomes.any { it.success }
        } else false

        if (connected) {
            // Connection successful
            VpnState.state = 1

            MessageUtil.sendBroadcastMessage(service, 31, "")
            MessageUtil.sendBroadcastMessage(service, 100, "")

            // Start timer service
            try {
                // The service reference is read again here; if it is null the timer is not
                // started, and any failure to start it is ignored.
                val vpnService = VpnState.serviceRef?.get() as V2RayVpnService?
                if (vpnService != null) {
                    val timerIntent = Intent(vpnService, V2rayTimerService::class.java).apply {
                        putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_START)
                    }
                    vpnService.startService(timerIntent)
                }
            } catch (e: Exception) {
            }

            // A success clears the retry counter, so later failures count from zero.
            VpnState.reconnectCount = 0
        } else {
            // Connection failed
            VpnState.reconnectCount++
            val maxRetries = VpnState.maxRetries

            // Example: with maxRetries 3, the first two failures retry and the third gives up; a
            // maxRetries of 0 or 1 gives up on the first failure.
            if (VpnState.reconnectCount >= maxRetries) {
                // Max retries reached, give up
                try {
                    service.sendBroadcast(Intent().apply {
                        action = "com.brameria.dev.fastconnect.action.activity"
                        setPackage("com.ixlanix.superconnect")
                        putExtra("key", 32)
                        putExtra("content", "" as Serializable)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The counter is reset before the failure handler runs, so a later attempt gets
                // the full retry budget.
                VpnState.reconnectCount = 0
                ConnectionFailureHandler.handle(service)
            } else {
                // Retry
                Logger.i("!! retry ${VpnState.reconnectCount}")
                // Stats are queried and there is a one-second pause before startVpn runs again
                // with the same mode and tag.
                VpnState.queryStats()
                delay(1000)
                VpnState.startVpn(mode, tag)
            }
        }
    }
}
