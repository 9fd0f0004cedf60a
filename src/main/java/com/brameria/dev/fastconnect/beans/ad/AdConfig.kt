package com.brameria.dev.fastconnect.beans.ad

import appcontext.AppContext
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.ixlanix.superconnect.R

/**
 * The ad config: the one last fetched from /getAds (kept under "key_ad_config_1"), else the one
 * bundled with the app (res/raw/ad_config).
 */
object AdConfig {
    fun readLocalAdFile(): String =
        AppContext.instance.resources.openRawResource(R.raw.ad_config).bufferedReader().use { it.readText() }

    /** The fetched config, or null when none was kept or it does not parse. */
    @JvmStatic
    fun loadCached(): AdsConfigBean? {
        val json = SPUtils.getInstance().getString("key_ad_config_1")
        if (json.isNullOrEmpty()) return null
        // A cached string that does not parse gives null, so getAdConfig falls back to the bundled
        // file.
        return try {
            Gson().fromJson(json, AdsConfigBean::class.java)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun loadDefault(): AdsConfigBean = Gson().fromJson(readLocalAdFile(), AdsConfigBean::class.java)

    /**
     * A cached config wins even when its adConfig is null; the bundled file is then not read.
     */
    fun getAdConfig(): AdConfigBean? = (loadCached() ?: loadDefault()).adConfig
}
