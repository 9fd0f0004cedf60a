package com.brameria.dev.fastconnect.beans

/**
 * A V2Ray JSON config as the app reads it: the inbounds (the local socks port) and the outbound
 * that carries the traffic to the server. Everything else in the JSON is left to the core.
 */
data class V2rayConfig(
    val inbounds: List<InboundBean> = listOf(),
    val outbounds: List<OutboundBean> = listOf(),
) {
    data class InboundBean(
        val tag: String? = null,
        var port: Int = 0,
        val protocol: String = "",
        val listen: String? = null,
    )

    data class OutboundBean(
        val tag: String? = null,
        val protocol: String = "",
        val settings: OutSettingsBean? = null,
    ) {
        /** vmess/vless list servers under "vnext", the other protocols under "servers". */
        data class OutSettingsBean(
            val vnext: List<ServerBean>? = null,
            val servers: List<ServerBean>? = null,
        )

        data class ServerBean(
            val address: String? = null,
            val port: Int? = null,
        )

        /**
         * vnext wins whenever it is non-null: an empty vnext gives no server even when servers
         * holds one.
         */
        private val server: ServerBean?
            get() = (settings?.vnext ?: settings?.servers)?.firstOrNull()

        val serverAddress: String?
            get() = server?.address

        val serverPort: Int?
            get() = server?.port
    }

    /** The first outbound of a proxy protocol (not freedom, blackhole or dns). */
    val proxyOutbound: OutboundBean?
        get() = outbounds.firstOrNull { it.protocol in PROXY_PROTOCOLS }

    companion object {
        /**
         * Matched exactly and case-sensitively; an outbound of any other protocol is never picked
         * as the proxy.
         */
        private val PROXY_PROTOCOLS =
            setOf("vmess", "vless", "trojan", "shadowsocks", "socks", "http", "wireguard")
    }
}
