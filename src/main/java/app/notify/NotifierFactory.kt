package app.notify

import app.core.ForegroundNotifier
import java.util.Random

/**
 * Tunnel addresses for the VPN interface, and the shared foreground notification builder.
 */
object NotifierFactory {
    private val random = Random()

    /** A random private address in 10.0.0.0/8 (the tunnel is added with prefix 8). */
    @JvmStatic
    fun generateRandomIPv4(): String =
        "10.${random.nextInt(256)}.${random.nextInt(256)}.${random.nextInt(254) + 1}"

    /** A unique-local IPv6 address (fd00::/8) that carries the IPv4 address in its last 32 bits. */
    @JvmStatic
    fun generateIPv6Address(ipv4: String): String {
        // Expects four dot-separated decimal octets; fewer parts throw an index error and a
        // non-number throws NumberFormatException.
        val parts = ipv4.split(".").map { it.toInt() }
        return "fd66:6f6e:6e65:6374::%x:%x".format(
            (parts[0] shl 8) or parts[1],
            (parts[2] shl 8) or parts[3]
        )
    }

    /** The one ForegroundNotifier, created on first use. */
    @JvmStatic
    fun getNotificationManager(): ForegroundNotifier =
        ForegroundNotifier.instance ?: ForegroundNotifier().also { ForegroundNotifier.instance = it }
}
