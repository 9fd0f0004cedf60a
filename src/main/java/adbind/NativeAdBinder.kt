package adbind

import android.view.View
import ads.AdClickHandler
import com.brameria.dev.fastconnect.beans.ad.AdMixed
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixlanix.superconnect.R

/** Binds a full-screen native ad view of a configured place: its skip control closes the ad. */
object NativeAdBinder {
    fun bindAdmob(bean: AdMixed, adView: NativeAdView, clickHandler: AdClickHandler) {
        adView.findViewById<View>(R.id.tv_skip)?.setOnClickListener(clickHandler)
    }

    fun bindFacebook(bean: AdMixed, adView: NativeAdView, clickHandler: AdClickHandler) {
        bindAdmob(bean, adView, clickHandler)
    }
}
