package com.brameria.dev.fastconnect.beans

/** What is stored per server id in MMKV "SERVER_AFF": the last measured delay. */
data class ServerAffiliationInfo(
    var testDelayMillis: Long = 0L,
)
