package ads

import admanager.AdManager
import com.brameria.dev.fastconnect.beans.ad.AdMixed
import com.brameria.dev.fastconnect.beans.ad.AdObject
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The legacy ads that are loaded and not yet shown: those of AdManager.adList until marked shown.
 * The screens pick one by its placement id.
 */
object AdCache {
    private val shown: MutableSet<AdObject<*>> = Collections.newSetFromMap(IdentityHashMap())

    fun getCacheAds(): List<AdObject<*>> = AdManager.adList.filter { it !in shown }

    fun markAsShown(ad: AdObject<*>) {
        shown.add(ad)
    }

    /** The ad config's entry for a place (by its name), or null when the config has none. */
    fun getPlaceBean(place: String): AdMixed? =
        app.ads.AdManager.getAdMixedConfig().filterIsInstance<AdMixed>().firstOrNull { it.name == place }
}
