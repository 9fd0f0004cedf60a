/*
 * Reacts to the display lifecycle of an app-open ad shown by InterstitialAdManager.showAppOpen,
 * keeping the manager's shared static flags in step. Showing or failing to show clears
 * appOpenLoading and, when autoReload is set, starts the next load at once; dismissal clears
 * adShowing and runs the pending AdManager.closeListener.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class AppOpenEventListener implements AppOpenAdEventListener {
    public final boolean autoReload;
    public final Activity activity;

    public AppOpenEventListener(boolean autoReload, Activity activity) {
        this.autoReload = autoReload;
        this.activity = activity;
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public void onAdShown() {
        InterstitialAdManager.appOpenLoading = false;
        InterstitialAdManager.adShowing = true;
        Logger.i("!Yandex ?Open Ad Show");
        // showAppOpen already cleared appOpenLoaded, so isAppOpenReady is false and loadAppOpen is
        // not blocked by the ad now on screen.
        if (this.autoReload) {
            Logger.i("!Yandex auto load open");
            InterstitialAdManager.loadAppOpen(this.activity, null);
        }
    }

    @Override
    public void onAdDismissed() {
        InterstitialAdManager.adShowing = false;
        NativeAd nativeAd = AdManager.nativeAd;
        View.OnClickListener close = AdManager.closeListener;
        // The close callback fires once, then is cleared so a later ad's dismissal does not run it
        // again.
        if (close != null) {
            close.onClick(null);
        }
        AdManager.closeListener = null;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        InterstitialAdManager.appOpenLoading = false;
        // Clearing both flags here keeps a failed show from leaving adShowing stuck true.
        InterstitialAdManager.adShowing = false;
        if (this.autoReload) {
            Logger.i("!Yandex auto load open");
            InterstitialAdManager.loadAppOpen(this.activity, null);
        }
    }

    @Override
    public void onAdClicked() {
        ModuleRegistry.registry.getClass();
        ModuleLoader.incrementAdClickCount();
    }
}
