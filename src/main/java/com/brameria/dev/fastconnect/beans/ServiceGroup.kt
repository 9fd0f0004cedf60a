/*
 * Holds one service group's data, plus mutable priority and selection state that default to zero
 * and false.
 */
package com.brameria.dev.fastconnect.beans

data class ServiceGroup(
    val VIPOnly: Boolean,
    val config: List<String>,
    val country: String,
    val id: Int,
    val name: String,
    val type: Int,
    var priority: Int = 0,
    var selected: Boolean = false,
    val freeOrder: Int = 0,
) {
    // Leaves out the selection state
    override fun toString(): String =
        "ServiceGroup(VIPOnly=$VIPOnly, config=$config, country='$country', id=$id, name='$name', type=$type, priority=$priority)"
}
