/*
 * Serializable settings: detection config, latest client version, DNS server list and several Int
 * switches; IPWhiteList has type Any.
 */
package com.brameria.dev.fastconnect.beans

import java.io.Serializable

data class CommonConf(
   val IPWhiteList: Any,
   val detectionConfig: DetectionConfig,
   val latestClientVersion: String,
   val special_ad_policy: Int,
   val language_enable: Int,
   val pro_enable: Int,
   val pro_day_interval: Int,
   val client_dns_servers: List<String>,
   val git_version: Int,
   val battery_disable: Int
) : Serializable
