/*
 * One entry of server_list; as a data class, servers with equal ip, country and port compare
 * equal.
 */
package com.brameria.dev.fastconnect.nuts

import androidx.annotation.Keep

@Keep
data class Server(
    var ip: String,
    var country: String,
    var port: Int,
)
