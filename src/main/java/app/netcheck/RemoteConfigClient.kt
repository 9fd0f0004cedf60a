/*
 * Fetches app configuration, ad and announcement data, and server lists over HTTP, and sends usage
 * pings. loadAllConfigPrefix supplies the host, git and report URLs, either from preferences or by
 * decrypting a bundled raw resource. requestJson tries each host in turn. If none answers, it
 * refreshes that bundle from the git URLs through fetchAllConfig and retries the refreshed hosts.
 * The fetch methods parse responses with Gson and cache raw JSON and selected flags in SPUtils
 * preferences, which isVipGroup and getCountryForGroup read later. All HTTP calls are blocking
 * OkHttp executes, and decryption is AES-GCM keyed with the first 32 bytes of getCipherKey.
 */
package app.netcheck

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import appcontext.AppContext
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.beans.AllConfigPrefixBean
import com.brameria.dev.fastconnect.beans.AnnouncementBean
import com.brameria.dev.fastconnect.beans.DetectionBean
import com.brameria.dev.fastconnect.beans.ServicesUrlBean
import com.brameria.dev.fastconnect.beans.ad.AdsConfigBean
import com.google.gson.Gson
import com.ixlanix.superconnect.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale
import logging.Logger

/**
 * RemoteConfigClient
 *
 * Responsibilities:
 * - Lazy Remote configuration loading and parsing
 * - AES-GCM decryption of the bundled and fetched configuration
 * - Synchronous/blocking network operations (meant to be executed from background thread)
 *
 * Notes:
 * - DO NOT call the blocking methods on the main thread.
 */
object RemoteConfigClient : CoroutineScope {
    /**
     * Exposes the object itself as a static field so Java callers can write
     * RemoteConfigClient.instance.
     */
    @JvmField
    val instance = this

    /**
     * A SupervisorJob, so one failing child does not cancel the scope or its other children. An
     * example is the git refresh launched in fetchDetectionConfig.
     */
    private val scope = SupervisorJob()

    /**
     * async and launch called inside this object resolve to this scope, so they run on IO threads
     * under the supervisor job rather than under the caller's job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + scope

    /**
     * Set by fetchDetectionConfig after each successful parse and null until then.
     */
    var detectionConfig: DetectionBean? = null


    /**
     * Values are URL-encoded (UTF-8). Example: base "h/x" with {a=1, b=2} gives
     * "h/x?a=1&b=2". An empty map returns base unchanged.
     */
    @JvmStatic
    fun buildUrl(base: String, params: Map<String, Any>): String {
        val sb = StringBuilder(base)
        if (params.isNotEmpty()) {
            sb.append("?")
            for ((k, v) in params) {
                sb.append("$k=${java.net.URLEncoder.encode(v.toString(), "UTF-8")}&")
            }
            // Drops the trailing '&' left by the loop. This line runs only when at least one pair
            // was appended, so the removed char is always that '&'.
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * One shared client. callTimeout bounds each whole call, from connect through reading the
     * body, to 10 seconds. A requestJson pass over three dead hosts therefore waits up to about 30
     * seconds.
     */
    private val httpClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
        builder.callTimeout(10L, TimeUnit.SECONDS)
        builder.build()
    }

    // reporting fields
    @JvmField
    val uuid = lazy { BaseInfoHelper.getUUID() }
    /**
     * Resolved on the first getCountryCode call and reused for the life of the process.
     */
    private val countryCode = lazy { BaseInfoHelper.getCountry() }
    @JvmField
    val language: String = Locale.getDefault().language
    @JvmField
    val packageName: String = AppContext.instance.packageName
    @JvmField
    val appVersionName: String = AppUtils.getAppVersionName()
    /**
     * Built once on first use, so country, ASN and the other values stay fixed for the process
     * even if their sources change later.
     */
    private val commonParams = lazy {
        HashMap<String, Any>().apply {
            this["country"] = getCountryCode()
            this["lang"] = language
            this["pk"] = packageName
            this["id"] = uuid.value
            this["org"] = BaseInfoHelper.getASN()
            this["v"] = appVersionName
        }
    }
    /**
     * Log tasks for failed requests are posted here, so they run on the main thread while the
     * request itself stays on the calling thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // preferences key under which the cipher key is stored
    private val cipherKeyPref = "key"

    /**
     * Returns null when the request throws, returns nothing, or fails to parse. The raw JSON is
     * cached only after Gson parsed it without throwing.
     */
    suspend fun fetchAdsConfig(): AdsConfigBean? {
        val json =
            try {
                requestJson("/getAds", false, getCommonParams())
            } catch (_: Exception) {
                return null
            }
        try {
            Logger.i("!config json ads $json")
            if (json.isNullOrEmpty()) return null
            val adsConfigBean = Gson().fromJson(
                json, AdsConfigBean::class.java
            )
            SPUtils.getInstance().put("key_ad_config_1", json)
            return adsConfigBean
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Parses the detection config, stores it in detectionConfig, mirrors several commonConf flags
     * into preferences and may start a background refresh of the config bundle. Any failure yields
     * null.
     */
    suspend fun fetchDetectionConfig(): DetectionBean? {
        val json =
            try {
                requestJson("/getconf", false, getCommonParams())
            } catch (_: Exception) {
                null
            } ?: return null
        return try {
            if (json.isNullOrEmpty()) return null
            val bean = Gson().fromJson(json, DetectionBean::class.java)
            Logger.i("!config json getconf $json")
            if (bean != null) {
                detectionConfig = bean
                // Copies server flags into preferences so code that reads SPUtils sees them
                // without holding the bean.
                SPUtils.getInstance().put("key_special_ad_policy", bean.commonConf.special_ad_policy)
                SPUtils.getInstance().put("key_language_enable", bean.commonConf.language_enable)
                SPUtils.getInstance().put("key_language_enable", bean.commonConf.pro_enable)
                SPUtils.getInstance().put("key_pro_which_day", bean.commonConf.pro_day_interval)
                SPUtils.getInstance().put("key_battery", bean.commonConf.battery_disable)
                // The stored version defaults to 0, so the first run with any positive git_version
                // refreshes. For example, stored 3 and remote 4 starts a refresh, while 4 and 4
                // does not.
                if (SPUtils.getInstance().getInt("key_git_version", 0) < bean.commonConf.git_version) {
                    Logger.i("!更新git 1")
                    val allConfigPrefixBean = loadAllConfigPrefix()
                    // Launched on this object's IO scope and not awaited, so the bean is returned
                    // before the refresh ends. The version is saved only after some git URL yields
                    // a parsed bundle, so a failed refresh is retried on the next call.
                    launch {
                        for (gitUrl in allConfigPrefixBean.api.git) {
                            if (fetchAllConfig(gitUrl) != null) {
                                SPUtils.getInstance().put("key_git_version", bean.commonConf.git_version)
                                break
                            }
                        }
                    }
                } else {
                    Logger.i("!更新 不需要")
                }
                if (!bean.commonConf.client_dns_servers.isNullOrEmpty()) {
                    Logger.i(
                        "!client_dns " + bean.commonConf.client_dns_servers.joinToString(
                            ","
                        )
                    )
                    SPUtils.getInstance().put(
                        "key_dns",
                        bean.commonConf.client_dns_servers.joinToString(","))
                } else {
                    Logger.i("!client_dns ")
                    SPUtils.getInstance().put("key_dns","")

                }
                Logger.i("!common config ${bean.commonConf.pro_enable} - ${bean.commonConf.pro_day_interval}")
            }
            bean
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns the parsed announcements or null on request, empty-body or parse failure. Nothing is
     * cached.
     */
    suspend fun fetchAnnouncements(): AnnouncementBean? {
        val json =
            try {
                requestJson("/getAnnouncements", false, getCommonParams())
            } catch (_: Exception) {
                null
            } ?: return null
        return try {
            if (json.isNullOrEmpty()) return null
            Gson().fromJson(
                json, AnnouncementBean::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The response is requested with forceDecrypt, so a host whose body does not decrypt counts as
     * a failure and the next host is tried. The decrypted text is cached under key_config_json
     * unparsed. The + creates a new map, leaving the shared common params untouched.
     */
    suspend fun fetchService(group: Int, vip: Int): String? {
        return try {
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["group"] = group
            params["vip"] = vip
            Logger.i( "isVip $vip")
            requestJson("/getService", true, getCommonParams() + params)
                ?.also { SPUtils.getInstance().put("key_config_json", it) }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The raw JSON is written to preferences before parsing, so a body that fails to parse is
     * still cached. isVipGroup and getCountryForGroup then fall back to false and "none".
     */
    suspend fun fetchGroupList(): ServicesUrlBean? {
        val json =
            try {
                requestJson("/getGroupList", false, getCommonParams())
            } catch (_: Exception) {
                null
            } ?: return null
        return try {
            if (json.isNullOrEmpty()) return null
            SPUtils.getInstance().put("key_config_group_json", json)
            Gson().fromJson(json, ServicesUrlBean::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Reads the group list cached by fetchGroupList. It returns false when nothing is cached, the
     * id is absent, VIPOnly is null, or parsing throws.
     */
    fun isVipGroup(group: Int): Boolean {
        return try {
            val json = SPUtils.getInstance().getString("key_config_group_json")
            if (json.isNullOrEmpty()) {
                false
            } else {
                val bean = Gson().fromJson(json, ServicesUrlBean::class.java)
                val found = bean.serviceGroups.firstOrNull { it.id == group }
                Logger.i("checkVip  ${found?.VIPOnly}")
                found?.VIPOnly ?: false
            }
        } catch (e: Exception) {
            Logger.i("checkVip error $e")
            false
        }
    }

    /**
     * Uses the group's own country when the id is found. Otherwise it uses the first id of
     * vipPriority when isVip is 1, or of nonvipPriority for any other value. For example, with
     * group 7 absent, isVip 1 and vipPriority [3, 5], the result is group 3's country, or "none"
     * if group 3 is not listed.
     */
    fun getCountryForGroup(group: Int, isVip: Int): String {
        return try {
            val json = SPUtils.getInstance().getString("key_config_group_json")
            if (json.isNullOrEmpty()) {
                "none"
            } else {
                val bean = Gson().fromJson(json, ServicesUrlBean::class.java)
                val found = bean.serviceGroups.firstOrNull { it.id == group }
                if (found != null) {
                    found.country
                } else if (isVip == 1) {
                    // takeIf keeps get(0) off an empty list, which yields a null id and therefore
                    // "none".
                    val firstGroupId = bean.vipPriority?.takeIf { !it.isNullOrEmpty() }?.get(0)
                    bean.serviceGroups.firstOrNull { it.id == firstGroupId }?.country ?: "none"
                } else {
                    val firstGroupId = bean.nonvipPriority?.takeIf { !it.isNullOrEmpty() }?.get(0)
                    bean.serviceGroups.firstOrNull { it.id == firstGroupId }?.country ?: "none"
                }
            }
        } catch (_: Exception) {
            "none"
        }
    }


    /**
     * Loads the api config from preferences, or decrypts the bundled one when nothing is stored yet.
     */
    @JvmStatic
    fun loadAllConfigPrefix(): AllConfigPrefixBean {
        // Once this key holds a bundle, written here or by fetchAllConfig, the raw resource is not
        // read again.
        val storedJson = SPUtils.getInstance().getString("key_all_config_prefix_new_8")
        return if (storedJson.isNullOrEmpty()) {
            val sb = StringBuilder()
            val context: Context = AppContext.instance
            val resources: Resources = context.resources
            val rawResourceId = R.raw.api_config
            val inputStream = resources.openRawResource(rawResourceId)
            try {
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader.close()
                inputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val localStr = sb.toString()
            // The key string must encode to at least 32 UTF-8 bytes, or copyOfRange throws.
            // Exactly 32 bytes are used, giving AES-256. If decryption returns null, the !! throws
            // and nothing is cached; requestJson and fetchDetectionConfig catch that.
            val decodedJson = decryptAes(localStr, getCipherKey().toByteArray().copyOfRange(0, 32))!!
            Logger.i( "!getAll local $decodedJson")
            // Caches the decrypted JSON so later calls skip the resource and the decryption.
            SPUtils.getInstance().put("key_all_config_prefix_new_8", decodedJson)
            Gson().fromJson(
                decodedJson, AllConfigPrefixBean::class.java)!!
        } else {
            Gson().fromJson(
                storedJson, AllConfigPrefixBean::class.java)!!
        }
    }


    /**
     * Core request logic
     *
     * configured hosts -> git config refresh -> refreshed hosts
     *
     * @param forceDecrypt Whether the response is decrypted with the cipher key
     */
    private suspend fun requestJson(
        endpoint: String,
        forceDecrypt: Boolean,
        params: Map<String, Any>
    ): String? {
        var json: String? = null
        try {
            val allConfigPrefix = loadAllConfigPrefix()

            Logger.i( "!api  one $endpoint")

            // configured hosts
            for ((index, template) in allConfigPrefix.api.host.withIndex()) {
                val finalUrl = buildUrl("$template$endpoint", params)
                Logger.i( "!url $finalUrl")

                // The request runs on this object's IO scope and is awaited at once. Hosts are
                // therefore tried one at a time, in list order, while the caller suspends.
                val result = async {
                    requestText(finalUrl, forceDecrypt)
                }.await()

                // A null or empty result covers a non-2xx status, an exception and a failed
                // decryption. Each of these moves on to the next host.
                if (!result.isNullOrEmpty()) {
                    Log.e(
                        "!requestJson Json",
                        "$result \n url $finalUrl \n index $index"
                    )
                    json = result
                    return json
                }
            }

            Logger.i( "!api  two $endpoint")
            if (!json.isNullOrEmpty()) return json

            //git
            for (gitUrl in allConfigPrefix.api.git) {
                Logger.i( "git url$gitUrl")
                val gitResult = fetchAllConfig(gitUrl)
                if (gitResult != null) break
            }
            val refreshed = loadAllConfigPrefix()

            refreshed.api?.host?.forEachIndexed { index, template ->
                val finalUrl = buildUrl("$template$endpoint", params)
                Logger.i( "!url $finalUrl")
                // This second pass calls requestText directly, so the blocking call runs on the
                // caller's thread rather than on the IO scope.
                val result = requestText(finalUrl, forceDecrypt)
                if (!result.isNullOrEmpty()) {
                    Logger.i( "!requestJson Json after from git $result \n url $finalUrl \n index $index")
                    json = result
                    return json
                }
            }

            Logger.i( "!api  three $endpoint")
        } catch (e: Exception) {
            Logger.i( "!request error $e")
        }
        return json
    }

    /**
     * Get All ConfigBean From Git
     */
    fun fetchAllConfig(url: String): AllConfigPrefixBean? {
        if (url.isEmpty()) return null
        var response: Response? = null
        return try {
            val builder = Request.Builder()
            builder.url(url)
            val get = builder.build()
            val newCall = httpClient.newCall(get)
            response = newCall.execute()
            // Success means the status begins with 2. For example, 200 and 204 pass, while 304 and
            // 404 return null.
            val isSuccess = response.code.toString().startsWith("2")
            val body = response.body
            return if (isSuccess) {
                Logger.i("!update from git \n$url")
                val raw = body?.string()
                // Trimming removes surrounding whitespace, such as a final newline, so it does not
                // end up inside the last comma-separated part that decryptAes reads.
                val json = raw?.trim()?.let {
                    decryptAes(it, getCipherKey().toByteArray().copyOfRange(0, 32))
                }
                if (json.isNullOrEmpty()) {
                    body?.close()
                    return null
                }
                SPUtils.getInstance().put("key_all_config_prefix_new_8", json)
                val cfg = Gson().fromJson(
                    json,
                    AllConfigPrefixBean::class.java)
                body?.close()
                cfg
            } else {
                body?.close()
                null
            }
        } catch (e: Exception) {
            Logger.i("!update error $e")
            e.printStackTrace()
            response?.body?.close()
            null
        }
    }

    /**
     * Makes one request to the greport URL. If it is unreachable, the method refreshes the bundle
     * from git and tries the refreshed greport URL once. The second result is only logged.
     */
    private suspend fun reportUsage(endpoint: String, params: LinkedHashMap<String, Any>) {
        try {
            val allConfigPrefix = loadAllConfigPrefix()

            Logger.i( "!api  one $endpoint")

            val finalUrl = buildUrl("${allConfigPrefix.api.greport}$endpoint", params)
            val gitResult = async {
                checkUrlReachable(finalUrl)
            }.await()
            Logger.i( "!url report $finalUrl $gitResult")

            // A 2xx answer ends the report without touching the git URLs.
            if (gitResult) return

            //git
            for (gitUrl in allConfigPrefix.api.git) {
                Logger.i( "git url$gitUrl")
                val gitResult = fetchAllConfig(gitUrl)
                if (gitResult != null) break

            }
            val refAllConfigPrefix = loadAllConfigPrefix()
            val refUrl = buildUrl("${refAllConfigPrefix.api.greport}$endpoint", params)

            val refGitResult = checkUrlReachable(refUrl)
            Logger.i( "!url report after git $refGitResult")

        } catch (e: Exception) {
            Logger.i( "!request error $e")
        }
    }

    suspend fun reportDuration(proxyIp: String, duration: Int) {
        val org = SPUtils.getInstance().getString("key_org")
        val country = getCountryCode()
        // linkedMapOf keeps insertion order, so the query reads
        // "?ip=...&country=...&asn=...&pk=...&v=...&duration=120" for a duration of 120.
        val params = linkedMapOf<String, Any>(
            "ip" to proxyIp,
            "country" to country,
            "asn" to org,
            "pk" to packageName,
            "v" to appVersionName,
            "duration" to duration
        )
        try {
            reportUsage("/report_duration", params)
        } catch (_: Exception) {
        }
    }

    suspend fun sendHeartbeat() {
        val org = SPUtils.getInstance().getString("key_org")
        // Dashes are stripped from the id, so "ab-cd" is sent as "abcd". The ASN comes from
        // key_org rather than from the common params.
        val id = uuid.value.replace("-", "")
        val country = getCountryCode()
        val params = linkedMapOf<String, Any>(
            "id" to id,
            "country" to country,
            "asn" to org,
            "pk" to packageName,
            "v" to appVersionName
        )
        try {
            reportUsage("/hb", params)
        } catch (_: Exception) {
        }
    }

    /**
     * Blocking call. It returns the body text on a 2xx status, decrypted when forceDecrypt is set,
     * and null otherwise. The ObjectRef lets the finally block close whatever response was
     * obtained.
     */
    fun requestText(url: String, forceDecrypt: Boolean): String? {
        val handler = mainHandler
        val response = Ref.ObjectRef<Response?>()
        return try {
                val request = Request.Builder()
                request.url(url)
                val r = request.build()
                val call = httpClient.newCall(r)
                response.element = call.execute()
                val responseCode = response.element?.code.toString()
                val isSuccess = responseCode.startsWith("2")
                if (isSuccess) {
                    Logger.i(  "!return 1 $url")
                    val body = response.element?.body
                    // string() reads the whole body before the finally block closes it. With
                    // forceDecrypt, a body that fails to decrypt becomes null.
                    var text = body?.string()
                    if (forceDecrypt) {
                        text = text?.let { decryptAes(it, getCipherKey().toByteArray().copyOfRange(0, 32)) }
                    }
                    text
                } else {
                    handler.post(StatusLogTask(url, response, 1))
                    null
                }
            } catch (e: Exception) {
                val errorLog = "request raw error $e \n ${e.message} \n ${e.cause} \n ${e.localizedMessage} \n "
                Logger.i( errorLog)
                handler.post(ErrorLogTask(1, url, e))
                null
            } finally {
                response.element?.body?.close()
            }
    }


    /**
     * Only the status code is checked and the body is never read. The response is closed in the
     * finally block.
     */
    fun checkUrlReachable(url: String): Boolean {
        val handler = mainHandler
        val res = Ref.ObjectRef<Response?>()
        return try {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request = requestBuilder.build()
                val call = httpClient.newCall(request)
                val response = call.execute()
                res.element = response

                val code = response.code.toString()
                val reachable = code.startsWith("2")
                if (!reachable) {
                    handler.post(StatusLogTask(url, res, 0))
                }
                reachable

        } catch (ex: Exception) {
            val errorLog = "request raw error $ex \n ${ex.message} \n ${ex.cause} \n ${ex.localizedMessage} \n "
            Logger.i( errorLog)
            handler.post(ErrorLogTask(0, url, ex))
            ex.printStackTrace()
            false
        } finally {
            res.element?.body?.close()
        }
    }

    /**
     * Turns each pair of hex digits into one byte, so "0aff" becomes [0x0A, 0xFF].
     */
    private fun hexToBytes(s: String): ByteArray {
        val length = s.trim().length
        val out = ByteArray(length / 2)
        var i = 0
        while (i < length) {
            out[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return out
    }

    /**
     * Expects three comma-separated parts: Base64 ciphertext first and a hex IV second. A
     * different part count, bad Base64 or hex, a wrong key or a failed tag check all return null.
     */
    fun decryptAes(input: String, key: ByteArray): String? {
        return try {
            val parts = input.split(",")
            if (parts.size != 3) return null

            val iv: ByteArray = hexToBytes(parts[1])
            val ciphertext: ByteArray = Base64.decode(parts[0], Base64.DEFAULT)
            hexToBytes(parts[2])

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val keySpec = SecretKeySpec(key, "AES")
            // The 128-bit GCM tag is expected at the end of the decoded ciphertext. doFinal checks
            // it and throws on a mismatch, which the catch turns into null.
            val gcmSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec)
            val plainBytes = cipher.doFinal(ciphertext)
            String(plainBytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Logger.i( "error $e")
            null
        }
    }

    /**
     * Returns the value stored under cipherKeyPref, or the fallback when none is stored. Callers
     * take its first 32 UTF-8 bytes as the AES key.
     */
    fun getCipherKey(): String {
        return SPUtils.getInstance().getString(
            cipherKeyPref, "YOUR_CONFIG_CIPHER_KEY_PLACEHOLDER_VALUE")
    }


    @JvmStatic
    fun isRussian(): Boolean {
        // The comparison ignores case, so both "RU" and "ru" match.
        return getCountryCode().equals("ru", true)
    }

    @JvmStatic
    fun getCountryCode(): String {
        return countryCode.value
    }

    /**
     * Returns the same lazily built map on every call.
     */
    fun getCommonParams(): Map<String, Any> {
        return commonParams.value
    }
}
