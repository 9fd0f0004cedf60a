package app.core

/** Address checks for the outbound server address. */
object AddressUtils {
    private val ipv6 = Regex("^[0-9a-fA-F:]+(%\\w+)?$")

    /** A literal IPv6 address: hex groups with at least two colons, optionally in brackets. */
    @JvmStatic
    fun isIpv6(address: String): Boolean {
        val bare = address.removePrefix("[").removeSuffix("]")
        return bare.count { it == ':' } >= 2 && ipv6.matches(bare)
    }
}
