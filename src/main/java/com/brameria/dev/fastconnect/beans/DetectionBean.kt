/*
 * Serializable wrapper holding a single CommonConf, itself Serializable.
 */
package com.brameria.dev.fastconnect.beans

import java.io.Serializable

data class DetectionBean(
    val commonConf: CommonConf
) : Serializable
