/*
 * Receives the result of an app-open load started by InterstitialAdManager.loadAppOpen and writes
 * it into the manager's static state before notifying the optional caller callback. Success stores
 * the ad and makes isAppOpenReady true; failure only clears the loading flag.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.common.AdRequestError;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class AppOpenLoadListener implements AppOpenAdLoadListener {
    public final AdLoadListener callback;
    public final String adKey;

    public AppOpenLoadListener(AdLoadListener callback, String adKey) {
        this.callback = callback;
        this.adKey = adKey;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
        InterstitialAdManager.appOpenAd = appOpenAd;
        // Loading off and loaded on together make isAppOpenReady true, so showAppOpen can use the
        // ad and further loadAppOpen calls skip requesting.
        InterstitialAdManager.appOpenLoading = false;
        InterstitialAdManager.appOpenLoaded = true;
        AdLoadListener adLoadListener = this.callback;
        if (adLoadListener != null) {
            adLoadListener.onSuccess();
        }
        NativeAd nativeAd = AdManager.nativeAd;
        AdManager.logLoadSuccess(this.adKey);
        Logger.i("!Yandex open onAdLoaded: success");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        Intrinsics.checkNotNullParameter(adRequestError, "adRequestError");
        NativeAd nativeAd = AdManager.nativeAd;
        Logger.i("!AdTag open onAdFailedToLoad " + adRequestError.getDescription());
        // Clearing appOpenLoading lets the next loadAppOpen request again without waiting out the
        // 60 throttle window.
        InterstitialAdManager.appOpenLoading = false;
        AdLoadListener adLoadListener = this.callback;
        if (adLoadListener != null) {
            adLoadListener.onFailure();
        }
    }
}
