package com.brameria.dev.fastconnect.beans.ad

/**
 * The ad config as /getAds answers it and as the bundled file holds it:
 * {"adConfig": {"adMixed": [{"type": 2, "key": "...", "name": "..."}, ...]}}.
 */
data class AdsConfigBean(
    val adConfig: AdConfigBean?,
)
