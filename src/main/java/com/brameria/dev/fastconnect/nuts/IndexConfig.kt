/*
 * Open base that Config extends: a server list plus string lists and strings, all empty at first.
 */
package com.brameria.dev.fastconnect.nuts

import androidx.annotation.Keep

@Keep
open class IndexConfig{
    var server_list = listOf<Server>()
    var gh_list=listOf<String>()
    var gw_list=listOf<String>()
    var retry=""
    var benchmark=""
    var guaranteed=""
}
