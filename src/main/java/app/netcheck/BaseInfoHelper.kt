package app.netcheck

import app.action.InitValueProvider
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

/** The device facts sent with every request: install id, country and network operator (ASN). */
object BaseInfoHelper {

    /** The install id kept under "uuid" (InitValueProvider 9 creates it on first use). */
    fun getUUID(): String = InitValueProvider(9).invoke() as String

    /** The country of the IP lookup ("key_country"), else the device locale's country. */
    fun getCountry(): String {
        val country = SPUtils.getInstance().getString("key_country")
        return if (country.isNullOrEmpty()) Locale.getDefault().country else country
    }

    /** The ASN of the IP lookup ("key_org"), empty until a lookup has stored one. */
    fun getASN(): String = SPUtils.getInstance().getString("key_org")
}
