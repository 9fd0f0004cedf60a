package com.brameria.dev.fastconnect.beans

/** api.metric of the remote config: seconds between reports while connected (0 = none). */
data class Metric(
    val duration: Int = 0,
)
