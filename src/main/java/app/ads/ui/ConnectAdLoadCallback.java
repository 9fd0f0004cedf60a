/*
 * Reacts to the end of a native ad load for the connect screen by either showing the loaded ad or
 * collapsing its slot. One listener serves both ad sources: mode 0 works with the Yandex ad cached
 * in InterstitialAdManager and yandexContainer, and other modes work with the Google ad from
 * AdManager and flAdContainer. Every path stops and hides the shimmer placeholder. Only a
 * successful render makes a container visible and stamps the view with the render time through
 * setNativeAdTime.
 */
package app.ads.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.ui.ad.ConnectNativeView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import runtime.AppFlags;

import app.ads.AdLoadListener;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import logging.Logger;

/**
 * callback загрузки native-баннера connect-экрана.
 * mode 0 — yandex, иначе — admob.
 */
public final class ConnectAdLoadCallback implements AdLoadListener {
    /**
     * Fixed at construction, so onFailure and onSuccess of one instance always act on the same
     * container.
     */
    public final int mode;
    /**
     * Connect-screen view whose binding supplies the shimmer and both ad containers, and whose
     * getters supply the renderers.
     */
    public final ConnectNativeView view;

    public ConnectAdLoadCallback(ConnectNativeView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onFailure() {
        // A failed load collapses the slot with GONE so it takes no layout space, and it stops the
        // shimmer as well as hiding it.
        switch (mode) {
            case 0: {
                Logger.i("!native 9");
                view.binding.shimmer.stopShimmer();
                view.binding.shimmer.setVisibility(View.GONE);
                view.binding.yandexContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                Logger.i("!native 9");
                view.binding.shimmer.stopShimmer();
                view.binding.shimmer.setVisibility(View.GONE);
                view.binding.flAdContainer.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        // Success is checked again against the shared ad holders. When no ad is found, the branch
        // falls back to the same collapse as onFailure, so the placeholder does not stay on
        // screen.
        switch (mode) {
            case 0:
                // Both conditions must hold. For example, nativeLoaded true with a null nativeAd
                // ends in the native 8 branch.
                if (InterstitialAdManager.nativeLoaded && InterstitialAdManager.nativeAd != null) {
                    Logger.i("!native 5");
                    Logger.i("!get native ad " + InterstitialAdManager.nativeAd);
                    // The static field is copied to a local so the null check and renderAd see the
                    // same object even if the field changes meanwhile.
                    NativeAd nativeAd = InterstitialAdManager.nativeAd;
                    if (nativeAd != null) {
                        Logger.i("!native 6");
                        Logger.i("show ad async !!!");
                        view.binding.yandexContainer.setVisibility(View.VISIBLE);

                        NativeAdRenderer yandexNativeView = view.getYandexNativeView();
                        Context ctx = view.getContext();
                        NativeAdView nativeAdContainer = view.binding.yandexContainer;
                        // The Yandex path always passes true as the last argument, unlike the
                        // Google path below.
                        yandexNativeView.renderAd(ctx, nativeAd, nativeAdContainer, true);
                        // The time is stamped only after renderAd returns, so it marks a completed
                        // render.
                        view.setNativeAdTime(System.currentTimeMillis());

                        // The shimmer is removed last, which keeps the placeholder up while the ad
                        // is drawn.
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
                // Readiness and the ad come from two separate calls, so a ready state with a null
                // ad still reaches the native 7 fallback.
                if (AdManager.isNativeReady()) {
                    Logger.i("!native 5");
                    com.google.android.gms.ads.nativead.NativeAd ad = AdManager.getNativeAd();
                    if (ad != null) {
                        Logger.i("!native 6");
                        Logger.i("show ad async !!!");
                        view.binding.flAdContainer.setVisibility(View.VISIBLE);

                        NativeAdSlot nativeAdView = view.getNativeAdView();
                        Context ctx = view.getContext();
                        FrameLayout nativeAdContainer = view.binding.flAdContainer;
                        // The last argument is the negation of AppFlags.isFeatureEnabled(), so a
                        // flag that returns true passes false.
                        nativeAdView.renderAd(ctx, ad, nativeAdContainer, !AppFlags.isFeatureEnabled());
                        view.setNativeAdTime(System.currentTimeMillis());

                        ShimmerFrameLayout shimmer = view.binding.shimmer;
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                    } else {
                        Logger.i("!native 7");
                        view.binding.shimmer.stopShimmer();
                        view.binding.shimmer.setVisibility(View.GONE);
                        view.binding.flAdContainer.setVisibility(View.GONE);
                    }
                } else {
                    Logger.i("!native 8");
                    view.binding.shimmer.stopShimmer();
                    view.binding.shimmer.setVisibility(View.GONE);
                    view.binding.flAdContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
