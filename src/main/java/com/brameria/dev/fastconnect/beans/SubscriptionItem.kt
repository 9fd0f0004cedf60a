/*
 * Holds one subscription entry, enabled by default and stamped with its creation time in
 * milliseconds.
 */
package com.brameria.dev.fastconnect.beans

data class SubscriptionItem(
    var remarks: String = "",
    var url: String = "",
    var enabled: Boolean = true,
    val addedTime: Long = System.currentTimeMillis()
)
