/*
 * Serializable detection settings: an interval, a server list and a threshold.
 */
package com.brameria.dev.fastconnect.beans

import java.io.Serializable

data class DetectionConfig(
    val detectionInterval: Int,
    val detectionServers: List<String>,
    val detectionThreshold: Int
) : Serializable
