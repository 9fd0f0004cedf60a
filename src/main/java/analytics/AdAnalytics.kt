package analytics

import appcontext.AppContext
import com.brameria.dev.fastconnect.beans.ad.AdObject

/** Reports the events of the legacy ads with the app's other events. */
class AdAnalytics private constructor() {
    /** A click on the ad, with its place and placement id. */
    fun uploadAdEvent(ad: AdObject<*>) {
        EventLoggerFactory.get(AppContext.instance)
            .reportInBackground(3, "click_ad,%s,%s".format(ad.adPlace, ad.adPlacementId))
    }

    companion object {
        val instance = AdAnalytics()
    }
}
