/*
 * Bundles service prefixes, service groups and a version with separate VIP and non-VIP priority
 * lists into one value.
 */
package com.brameria.dev.fastconnect.beans

data class ServicesUrlBean(
    val prefixes: List<String>,
    val serviceGroups: List<ServiceGroup>,
    val version: String,
    val vipPriority: List<Int>,
    val nonvipPriority: List<Int>,
) {
    // Leaves out the priority lists
    override fun toString(): String =
        "ServicesUrlBean(prefixes=$prefixes, serviceGroups=$serviceGroups, version='$version')"
}
