/*
 * Tracks the on-screen lifecycle of an interstitial shown by
 * InterstitialAdManager.showInterstitial, updating the manager's static flags. Clicks are counted
 * through ModuleLoader, and showing sets adShowing and may start the next load. Dismissal or a
 * show failure detaches the listener from the stored interstitial and clears adShowing; dismissal
 * also runs the pending close callback.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class InterstitialEventListener implements InterstitialAdEventListener {
    public final boolean autoReload;
    public final Activity activity;

    public InterstitialEventListener(boolean autoReload, Activity activity) {
        this.autoReload = autoReload;
        this.activity = activity;
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public void onAdClicked() {
        ModuleRegistry.registry.getClass();
        ModuleLoader.incrementAdClickCount();
    }

    @Override
    public void onAdShown() {
        // Clearing interstitialLoading here lets the auto reload below pass the throttle at once;
        // the reload runs while this ad is still on screen.
        InterstitialAdManager.interstitialLoading = false;
        InterstitialAdManager.adShowing = true;
        if (this.autoReload) {
            Logger.i("!Yandex auto load int");
            InterstitialAdManager.loadInterstitial(this.activity, null);
        }
    }

    @Override
    public void onAdDismissed() {
        InterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            // Detaching drops the interstitial's reference to this listener and its activity.
            interstitialAd.setAdEventListener(null);
        }
        InterstitialAdManager.adShowing = false;
        NativeAd nativeAd = AdManager.nativeAd;
        View.OnClickListener close = AdManager.closeListener;
        if (close != null) {
            // Runs the close callback once and clears it so the next ad does not reuse it.
            close.onClick(null);
        }
        AdManager.closeListener = null;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        InterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
        }
        InterstitialAdManager.adShowing = false;
        // Unlike dismissal, a show failure skips the close callback and reloads when asked.
        if (this.autoReload) {
            Logger.i("!Yandex auto load int");
            InterstitialAdManager.loadInterstitial(this.activity, null);
        }
    }
}
