/*
 * After a two-second pause, ends the disconnect flow: purchasers just close the activity, while
 * others may first see the success screen and then an interstitial or mixed ad, chosen by region
 * and ad readiness; every path finishes the activity.
 */
package app.action

import app.ads.AdManager
import app.ads.InterstitialAdManager
import appcontext.AppContext
import logging.Logger
import app.netcheck.RemoteConfigClient
import runtime.AppFlags.isFlagSet as isAdLimited
import com.brameria.dev.fastconnect.ConnectSuccessActivity
import com.brameria.dev.fastconnect.ConnectedActivity
import com.ixlanix.superconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DisconnectFlowLambda(
    private val activity: ConnectedActivity,
    private val success: Boolean,
    private val lastDay: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)

        if (AdManager.isPurchased()) {
            activity.finish()
            return
        }

        // 未升级用户处理
        // 1. 跳转断开成功页
        if (lastDay) {
            // The success screen opens only when lastDay is true, and the ad logic below still
            // runs either way.
            ConnectSuccessActivity.startActivity(
                activity,
                AppContext.instance.getString(R.string.disconnect_success)
            )
        }

        // 2. 地区特殊处理（优先插屏）
        if (RemoteConfigClient.isRussian()) {
            // Shows the interstitial if one is ready; otherwise it starts loading one with no
            // callback, so no ad appears this time.
            if (InterstitialAdManager.isInterstitialReady()) {
                InterstitialAdManager.showInterstitial(true, activity)
                activity.finish()
                return
            } else {
                InterstitialAdManager.loadInterstitial(activity, null)
                activity.finish()
                return
            }
        }

        // 3. 默认广告策略
        if (AdManager.mixedReady) {
            // The close listener is installed before showMixedAd so that it is in place for the ad
            // being shown.
            AdManager.closeListener = NoOpClickListener(2)
            AdManager.showMixedAd(!isAdLimited(), activity)
            activity.finish()
        } else {
            // 无广告，重新加载并关闭页面
            Logger.i("success 3")
            AdManager.loadMixedAds(activity, null)
            activity.finish()
        }
    }
}
