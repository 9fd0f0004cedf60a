package app.core

import app.netcheck.VpnState
import com.tencent.mmkv.MMKV

/**
 * The settings store (MMKV "SETTING", the same lazy value as VpnState.lazyNotifier) and an address
 * check used for DNS servers.
 */
object AppUtils {
    val settingsStorage: MMKV?
        get() = VpnState.lazyNotifier.value as MMKV?

    private val ipv4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    /** A literal IPv4 or IPv6 address (no host names). */
    fun isIpAddress(value: String): Boolean {
        val address = value.trim()
        return ipv4.matches(address) || AddressUtils.isIpv6(address)
    }
}
