/*
 * Completes a native ad load for the large native view by drawing the ad into the matching
 * container or collapsing the slot, and always stops and hides the shimmer placeholder. Mode 0
 * takes the Yandex ad cached in InterstitialAdManager, and other modes take the Google ad from
 * AdManager. On a successful Google render it also stores an AdShownCallback in
 * AdManager.clickListener that forwards to this view's getOnAdClickListener().
 */
package app.ads.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.ui.ad.LargeNativeView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import runtime.AppFlags;

import app.ads.AdLoadListener;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import logging.Logger;

public final class LargeAdLoadCallback implements AdLoadListener {
    /**
     * Set once: 0 routes to the Yandex container and ad, and any other value routes to the Google
     * ones.
     */
    public final int mode;
    public final LargeNativeView view;

    public LargeAdLoadCallback(LargeNativeView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onFailure() {
        // A failure leaves the slot GONE, so the layout reserves no space for an ad that never
        // arrived.
        switch (mode) {
            case 0: {
                Logger.i("!native 9");
                view.binding.shimmer.stopShimmer();
                view.binding.shimmer.setVisibility(View.GONE);
                view.binding.yandexContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                view.binding.shimmer.stopShimmer();
                view.binding.shimmer.setVisibility(View.GONE);
                view.binding.flAdContainer.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0:
                // Both the loaded flag and a cached ad are required; a flag without an ad
                // collapses the slot under native 8.
                if (InterstitialAdManager.nativeLoaded && InterstitialAdManager.nativeAd != null) {
                    Logger.i("!native 5");
                    Logger.i("!get native ad " + InterstitialAdManager.nativeAd);
                    NativeAd nativeAd = InterstitialAdManager.nativeAd;
                    if (nativeAd != null) {
                        Logger.i("!native 6");
                        Logger.i("show ad async !!!");
                        view.binding.yandexContainer.setVisibility(View.VISIBLE);

                        NativeAdRenderer yandexNativeView = view.getYandexNativeView();
                        Context ctx = view.getContext();
                        NativeAdView container = view.binding.yandexContainer;
                        // Yandex rendering always passes true as the last flag.
                        yandexNativeView.renderAd(ctx, nativeAd, container, true);
                        // The time is stamped after a successful render only; the fallback
                        // branches leave the stored time unchanged.
                        view.setNativeAdTime(System.currentTimeMillis());

                        ShimmerFrameLayout shimmer = view.binding.shimmer;
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                    } else {
                        Logger.i("!native 7");
                        view.binding.shimmer.stopShimmer();
                        view.binding.shimmer.setVisibility(View.GONE);
                        view.binding.yandexContainer.setVisibility(View.GONE);
                    }
                } else {
                    Logger.i("!native 8");
                    view.binding.shimmer.stopShimmer();
                    view.binding.shimmer.setVisibility(View.GONE);
                    view.binding.yandexContainer.setVisibility(View.GONE);
                }
                return;
            default: {
                com.google.android.gms.ads.nativead.NativeAd currentAd = AdManager.nativeAd;
                if (AdManager.isNativeReady()) {
                    com.google.android.gms.ads.nativead.NativeAd ad = AdManager.getNativeAd();
                    if (ad != null) {
                        // Registered before rendering and only when an ad exists. Mode 1 makes the
                        // callback read the view's listener through getOnAdClickListener() at
                        // click time.
                        AdManager.clickListener = new AdShownCallback(view, 1);

                        Logger.i("show ad async !!!");
                        view.binding.flAdContainer.setVisibility(View.VISIBLE);

                        NativeAdSlot nativeAdView = view.getNativeAdView();
                        Context ctx = view.getContext();
                        FrameLayout container = view.binding.flAdContainer;
                        // The last argument is !AppFlags.isFeatureEnabled(), for example false
                        // when the feature flag is on.
                        nativeAdView.renderAd(ctx, ad, container, !AppFlags.isFeatureEnabled());
                        view.setNativeAdTime(System.currentTimeMillis());

                        // The shimmer goes away only once the ad has been rendered.
                        ShimmerFrameLayout shimmer = view.binding.shimmer;
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                    } else {
                        view.binding.shimmer.stopShimmer();
                        view.binding.shimmer.setVisibility(View.GONE);
                        view.binding.flAdContainer.setVisibility(View.GONE);
                    }
                } else {
                    // When not ready, the slot collapses as in onFailure and no click listener is
                    // registered.
                    view.binding.shimmer.stopShimmer();
                    view.binding.shimmer.setVisibility(View.GONE);
                    view.binding.flAdContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
