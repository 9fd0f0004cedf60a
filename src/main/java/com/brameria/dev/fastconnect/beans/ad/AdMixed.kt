package com.brameria.dev.fastconnect.beans.ad

/**
 * One entry of the ad config's adMixed list: type 1 AdMob native, 2 AdMob interstitial, 3 AdMob
 * app open, 4 AdMob native shown as an interstitial; the Yandex entries are picked by name
 * ("yandex_int", "yandex_native", "yandex_open"). key is the ad unit id.
 */
data class AdMixed(
    val type: Int,
    val key: String?,
    val name: String?,
)
