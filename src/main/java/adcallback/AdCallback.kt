package adcallback

import com.brameria.dev.fastconnect.beans.ad.AdObject
import com.google.android.gms.ads.AdError

/**
 * The ad-event callback that a native ad view can be handed (LargeNativeView, ExitNativeView) and
 * that a legacy AdObject reports to; each event does nothing unless overridden.
 */
interface AdCallback {
    fun onAdClicked() {}

    fun onAdClosed() {}

    fun onAdLoadFailed(adError: AdError) {}

    fun onAdLoaded(ad: AdObject<*>) {}
}
