/*
 * Holds the ad unit ids for each format, plus a native refresh time that defaults to 240 and a
 * flow-button flag that defaults to true.
 */
package com.brameria.dev.fastconnect.beans.ad

class AdBean(
    val interstitial: String?,
    val adNative: String?,
    val adOpen: String?,
    val interAdOpen: String?,

    val nativeAdRefreshTime: Int = 240,
    val flowButtonEnable: Boolean = true,
)
