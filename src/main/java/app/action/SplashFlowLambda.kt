/*
 * Runs the splash start-up sequence: when the country is allowed it first runs LaunchJobsLambda on
 * the IO dispatcher, then routes by purchase and guide state. Purchasers go straight to the next
 * screen. First-time users, with key_guide false, get only the timeout timer and a native ad,
 * while returning users also get a progress countdown and a region-specific set of ad loads.
 */
package app.action

import app.ads.AdManager
import app.ads.InterstitialAdManager
import logging.Logger
import app.netcheck.RemoteConfigClient
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashFlowLambda(private val activity: SplashActivity, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.checkCountryAllowed()) {
            // LaunchJobsLambda only launches its jobs, but they are children of this withContext
            // scope, so withContext returns only after both jobs complete.
            withContext(Dispatchers.IO, LaunchJobsLambda())
            Logger.i("defaultJson " + SPUtils.getInstance().getString("key_service_url_json"))
        }

        if (AdManager.isPurchased()) {
            activity.openNextScreen()
        } else if (!SPUtils.getInstance().getBoolean("key_guide")) { // 首次进来loading
            // Any earlier timeout timer is cancelled and cleared before a new one replaces it, so
            // the old timer stops running.
            activity.splashTimer?.let { it.cancel(); activity.splashTimer = null }
            activity.splashTimer = SplashCountDownTimer(activity, activity.timeoutMillis, 1)
            activity.splashTimer!!.start()
            if (RemoteConfigClient.isRussian()) {
                InterstitialAdManager.loadNativeAd(activity, SplashAdCallback(activity, 2))
            } else {
                AdManager.loadNativeAd(activity, SplashAdCallback(activity, 3))
            }
        } else {
            activity.binding.progressBar.max = activity.countdownMillis.toInt()
            activity.countdownTimer = SplashCountDownTimer(activity, activity.countdownMillis, 0)
            activity.countdownTimer!!.start()
            // The purchase state is checked again after the countdown starts; if it is now true,
            // the next screen opens while the countdown keeps running.
            if (AdManager.isPurchased()) {
                activity.openNextScreen()
            } else {
                activity.splashTimer?.let { it.cancel(); activity.splashTimer = null }
                activity.splashTimer = SplashCountDownTimer(activity, activity.timeoutMillis, 1)
                activity.splashTimer!!.start()
                if (RemoteConfigClient.isRussian()) {
                    // The native ad loads with no callback; the app-open ad reports to
                    // consentCallback and the interstitial to splashAdCallback.
                    InterstitialAdManager.loadNativeAd(activity, null)
                    InterstitialAdManager.loadAppOpen(activity, activity.consentCallback)
                    InterstitialAdManager.loadInterstitial(activity, activity.splashAdCallback)
                } else {
                    AdManager.loadMixedAds(activity, activity.pendingCallback)
                }
            }
        }
    }
}
