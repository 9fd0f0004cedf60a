package app.nuts.vpn

import app.netcheck.RemoteConfigClient
import appcontext.AppContext
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.nuts.Config
import com.brameria.dev.fastconnect.nuts.ConfigState
import com.brameria.dev.fastconnect.nuts.IndexConfig
import com.google.gson.Gson
import com.ixlanix.superconnect.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The Nuts engine's config: the index (servers and the config sources) bundled in res/raw/nuts_index,
 * and the full config fetched from those sources. Both are encrypted like the app's other configs
 * (RemoteConfigClient.decryptAes with the cipher key).
 */
class NutsConfigManager private constructor() {

    companion object guard {
        /**
         * The lazy delegate is synchronized by default, so concurrent first calls all get the same
         * instance.
         */
        private val manager by lazy { NutsConfigManager() }

        @JvmStatic
        fun getInstance(): NutsConfigManager = manager

        /** The current config (its state says where the next load takes it from). */
        @JvmStatic
        fun getConfig(): Config = manager.config

        /** The body of a GET, or an IOException for a failed call or a non-2xx status. */
        @JvmStatic
        @Throws(IOException::class)
        fun fetchText(url: String, client: OkHttpClient): String {
            // use closes the response on every path, the throws included, so its connection is
            // released.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} $url")
                // A missing body throws like a failed call, so callers handle both the same way.
                return response.body?.string() ?: throw IOException("empty body $url")
            }
        }
    }

    /** Set when the config came from the retry source; a connected session then refetches once. */
    @JvmField
    var retried = false

    /** The client for the slow sources (git pages and the benchmark). */
    @JvmField
    val slowClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .build()

    /**
     * callTimeout bounds the whole call to 10 seconds, unlike the slow client's separate connect
     * and read limits.
     */
    private val fastClient: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(10L, TimeUnit.SECONDS)
        .build()

    private var config = Config()

    /**
     * The cipher key's first 32 bytes are the AES key; a key shorter than 32 bytes makes
     * copyOfRange throw.
     */
    private fun decrypt(text: String): String? =
        RemoteConfigClient.decryptAes(text.trim(), RemoteConfigClient.getCipherKey().toByteArray().copyOfRange(0, 32))

    @Throws(IOException::class)
    fun loadIndexConfig(): IndexConfig {
        val text = AppContext.instance.resources.openRawResource(R.raw.nuts_index)
            .bufferedReader().use { it.readText() }
        val json = decrypt(text) ?: throw IOException("nuts index does not decrypt")
        return Gson().fromJson(json, IndexConfig::class.java)
    }

    /**
     * Makes a fetched (encrypted) config current; with save it is also kept for the cache state.
     * Its request lines go where NutsVPNService reads them ("cf_string", "ph_string").
     */
    fun decryptConfig(text: String, save: Boolean): Config? {
        val json = decrypt(text) ?: return null
        val loaded = Gson().fromJson(json, Config::class.java) ?: return null
        // Keeps the current state, not whatever the fetched JSON holds; loadConfig records the new
        // state after a success.
        loaded.state = config.state
        config = loaded
        // Empty request lines never overwrite stored ones, so an earlier config's lines stay in
        // use.
        if (loaded.cf_string.isNotEmpty()) SPUtils.getInstance().put("cf_string", loaded.cf_string)
        if (loaded.ph_string.isNotEmpty()) SPUtils.getInstance().put("ph_string", loaded.ph_string)
        // The text is cached still encrypted; the cache read passes save false, so it is not
        // written back.
        if (save) SPUtils.getInstance().put("nuts_config", text.trim())
        return loaded
    }

    /**
     * Loads the config from the source the current state names and, failing that, from the
     * sources after it (git pages, git gateways, the guaranteed page, the cache, the retry page).
     * Null when every source fails.
     */
    fun loadConfig(): Config? {
        val index = try {
            loadIndexConfig()
        } catch (e: Exception) {
            Logger.i("!nuts index error $e")
            return null
        }
        // Starts at the last recorded state and tries it and every later one in declaration order.
        // Example: state cache tries the cache, then retry.
        for (state in ConfigState.values().drop(config.state.ordinal)) {
            val urls = when (state) {
                ConfigState.git_f -> index.gh_list
                // The first gateway has its own state and the rest share the next one, so a
                // success records which group served.
                ConfigState.git_w_1 -> index.gw_list.take(1)
                ConfigState.git_w_2 -> index.gw_list.drop(1)
                ConfigState.guaranteed -> listOf(index.guaranteed)
                // The cache has no URL; it is read from preferences just below.
                ConfigState.cache -> listOf()
                ConfigState.retry -> listOf(index.retry)
            }
            if (state == ConfigState.cache) {
                val cached = SPUtils.getInstance().getString("nuts_config")
                if (cached.isNotEmpty() && decryptConfig(cached, false) != null) {
                    config.state = state
                    return config
                }
            }
            for (url in urls.filter { it.isNotEmpty() }) {
                try {
                    // Only the git pages get the slow client; every other source is cut off after
                    // 10 seconds.
                    val client = if (state == ConfigState.git_f) slowClient else fastClient
                    if (decryptConfig(fetchText(url, client), true) != null) {
                        config.state = state
                        retried = state == ConfigState.retry
                        // An empty server list in the fetched config falls back to the servers
                        // bundled in the index.
                        if (config.server_list.isEmpty()) config.server_list = index.server_list
                        return config
                    }
                } catch (e: IOException) {
                    Logger.i("!nuts config $url $e")
                }
            }
        }
        return null
    }
}
