package com.brameria.dev.fastconnect.nuts

import androidx.annotation.Keep

@Keep
class Config: IndexConfig(){
    var subnet_start: Long = 0
    var subnet_end: Long = 0
    var port: Int = 0
    var autoDis=0
    var cf_string = ""
    var ph_string = ""
    var visit_url = ""

    var mainAdKeys= listOf<String>()
    var logServers= listOf<String>()


    var host=""
    var visit_thread_num = 0
    var visit_on_data_rate = 0
    var visit_on_connect = false

    /** Where the next load takes the config from (MainActivity sets git_f before a connect). */
    var state = ConfigState.git_f
}
