/*
 * Shows one cached native ad full-screen, styled like an interstitial. BaseActivity.onCreate calls
 * initView, which reads the "adId" extra and picks an available cached AdObject with that
 * placement id, finishing the screen if there is none. It then paints a random gradient
 * background, marks the ad shown in AdCache, and inflates one of four NativeAdView layouts, chosen
 * by whether the mediation adapter is Facebook and by adStyle, and binds the ad into it. The
 * chosen ad is kept in currentAd so that onDestroy can destroy it.
 */
package com.brameria.dev.fastconnect.ad

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brameria.dev.fastconnect.beans.ad.AdObject
import com.brameria.dev.fastconnect.beans.ad.AdvanceAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixlanix.advertise.base.base.BaseActivity
import com.ixlanix.advertise.base.base.BaseViewModel
import com.ixlanix.superconnect.R
import app.ads.ui.NativeAdSlot
import adbind.NativeAdBinder
import appcontext.AppContext
import ads.AdCache
import ads.AdClickHandler
import logging.Logger
import java.util.Random
import kotlin.random.nextInt

/**
 * 全屏原生广告，样式和插屏广告一样
 */
class FullNativeAdActivity : BaseActivity<BaseViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val STATE = 0
    }

    /**
     * A positive id, so BaseActivity inflates this layout as rootView before initView runs.
     */
    override fun getLayoutId(): Int = R.layout.ad_native_as_interstitial_layout

    /**
     * Runs after initView and does nothing here.
     */
    override fun initData() {

    }
    /**
     * Set by initView and released in onDestroy; it stays null when no matching available ad
     * exists.
     */
    private var currentAd:AdObject<*>? = null
    override fun initView() {
        intent?.let {
            val adId = it.getStringExtra("adId")

            // A missing or empty id closes the screen; because let is inline, this return leaves
            // initView itself, not just the lambda.
            if (adId.isNullOrEmpty()) {
                finish()
                return
            }
            var latestAd:AdObject<*>? = null
            // The loop never breaks, so the last matching available ad in cache order wins: with
            // cache [A(x, available), B(x, expired), C(x, available)] and adId x, C is chosen.
            for(ad in AdCache.getCacheAds()) {
                if(adId== ad.adPlacementId){
                    if(ad.adIsAvailable()) {
                        latestAd = ad
                    }
                }
            }
            currentAd = latestAd
            if (currentAd == null) {
                finish()
                return
            }
        }
        // nextInt(5) yields 0 to 4, and each value has its own gradient case below.
        var random = Random().nextInt(5)
        val adContainer: FrameLayout? = findViewById(R.id.ad_native_container)

        when (random) {
            0 -> adContainer?.setBackgroundResource(R.drawable.ad_bg_gradient_blue)
            1 -> adContainer?.setBackgroundResource(R.drawable.ad_bg_gradient_green)
            2 -> adContainer?.setBackgroundResource(R.drawable.ad_bg_gradient_green_blue)
            3 -> adContainer?.setBackgroundResource(R.drawable.ad_bg_gradient_light_blue)
            4 -> adContainer?.setBackgroundResource(R.drawable.ad_bg_gradient_light_green)
        }


        // With no container view, nothing is marked shown or bound.
        adContainer?.let {
            val ad:AdObject<*>? = currentAd
            if (ad == null) {
                return
            }
            val clickHandler = AdClickHandler(this)
            // Marking happens before binding, so the ad counts as shown even if binding later
            // throws.
            AdCache.markAsShown(ad)
            it.removeAllViews()
            it.visibility = View.VISIBLE
            val advanceAd = ad as AdvanceAd
            val adStyle = advanceAd.adStyle
            it.removeAllViews()

            try{
                //admob/谷歌原生广告
                val adAdmob = advanceAd.adItem
                // If adItem is null, the container is left visible but empty.
                if (adAdmob != null) {
                    val bean = AdCache.getPlaceBean(advanceAd.adPlace)

                    val styleInfo = adAdmob.responseInfo
                    Logger.debug("ad.getAdStyle() " + styleInfo?.mediationAdapterClassName)
                    // True only when responseInfo and the adapter class name are both non-null and
                    // the name contains the lowercase text "facebook".
                    val fan = styleInfo?.mediationAdapterClassName?.contains("facebook") == true

                    if (fan) {
                        val fanAdStyle = kotlin.random.Random.nextInt(0..9)
                        // adStyle 0 selects the skip_2 layout; any other value selects the plain
                        // skip layout.
                        val fanAdLayoutStyle = if(advanceAd?.adStyle==0) {
                            R.layout.ad_adv_full_skip_2_layout
                        }else {
                            R.layout.ad_adv_full_skip_layout
                        }

                        val localAdView = LayoutInflater.from(AppContext.instance)
                            .inflate(fanAdLayoutStyle, it, false) as NativeAdView
                        // The native ad is bound to the view first; the click binder runs only
                        // when AdCache has a place bean for adPlace.
                        NativeAdSlot.bind(adAdmob, localAdView)
                        if (bean != null) {
                            NativeAdBinder.bindFacebook(bean, localAdView,clickHandler)
                        }

                        // On about half of the shows, the call-to-action bottom margin is set to
                        // dp_150; a missing view or non-RelativeLayout params is swallowed so the
                        // ad still displays.
                        if (kotlin.random.Random.nextInt(0..1) == 1) {
                            try {
                                val callToAction = localAdView.findViewById<TextView>(R.id.ad_native_call_to_action)!!
                                val callToActionLayoutParams =
                                    callToAction.layoutParams as RelativeLayout.LayoutParams
                                callToActionLayoutParams.bottomMargin =
                                    AppContext.instance.resources.getDimension(R.dimen.dp_150).toInt()
                                callToAction.layoutParams = callToActionLayoutParams
                            } catch (e: Exception) {
                            }
                        }



                        // The container is cleared again so that exactly one ad view is attached.
                        it.removeAllViews()
                        it.addView(localAdView)
                    } else {
                        // For non-Facebook ads, adStyle 0 gives the skip-left layout and any other
                        // value gives skip-right.
                        val viewStyle = if (advanceAd.adStyle == 0) R.layout.ad_adv_full_admob_skip_left_layout else R.layout.ad_adv_full_admob_skip_right_layout
                        val localAdView = LayoutInflater.from(AppContext.instance).inflate(viewStyle, it, false) as NativeAdView
                        NativeAdSlot.bind(adAdmob,localAdView)
                        if (bean != null) {
                            NativeAdBinder.bindAdmob(bean, localAdView,clickHandler)
                        }

                        it.removeAllViews()
                        it.addView(localAdView)
                    }
                }

            }catch (e:Exception){
                // Binding errors are printed and the screen closes, as back cannot close it.
                e.printStackTrace()
                finish()
            }
        }

    }


    override fun onBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers screens that finished before any ad was found.
        currentAd?.destroy()
    }

}
