package com.brameria.dev.fastconnect.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.LargeNativeBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.beans.ad.AdConfigBean;
import com.google.android.gms.ads.nativead.NativeAd;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import runtime.AppFlags;

import app.ads.ui.ConnectAdLoadCallback;
import app.ads.ui.NativeAdRenderer;
import app.ads.ui.NativeAdSlot;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import lazy.LazyValue;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

/**
 * Hosts a large native ad that either the Yandex renderer or the NativeAdSlot renderer fills,
 * depending on the remote-config region check; nativeAdTime throttles refreshes.
 */
public final class ConnectNativeView extends FrameLayout {
    public static final int IDLE_STATE;

    public final LazyValue config;

    public final LargeNativeBinding binding;
    public long nativeAdTime;

    public final NativeAdSlot nativeAdView;

    public final NativeAdRenderer yandexNativeView;

    static {
        IDLE_STATE = 0;
    }

    public ConnectNativeView(Context context) {
        this(context, null);
    }

    /**
     * Purchased users get every ad container hidden. The Russian branch uses the
     * InterstitialAdManager native ad in yandexContainer, and the other branch uses the AdManager
     * native ad in flAdContainer.
     */
    public final void refreshAd() {
        NativeAd nativeAd = AdManager.nativeAd;
        LargeNativeBinding largeNativeBinding = this.binding;
        // isPurchased is checked twice, so the containers are hidden only if the second call still
        // returns true; the method returns either way.
        if (AdManager.isPurchased()) {
            if (AdManager.isPurchased()) {
                largeNativeBinding.shimmer.setVisibility(8);
                largeNativeBinding.flAdContainer.setVisibility(8);
                largeNativeBinding.yandexContainer.setVisibility(8);
            }
            return;
        }
        RemoteConfigClient remoteConfigClient = RemoteConfigClient.instance;
        if (RemoteConfigClient.isRussian()) {
            // flAdContainer is hidden before the throttle check, so within 15 seconds of the last
            // render the Yandex container keeps its ad and the other container stays hidden.
            FrameLayout frameLayout = largeNativeBinding.flAdContainer;
            frameLayout.setVisibility(8);
            long j = this.nativeAdTime;
            // Refresh only when no ad was shown yet or the last one is older than 15 seconds
            if (j == 0 || (Math.abs(j - System.currentTimeMillis()) > 15000)) {
                if (InterstitialAdManager.isNativeReady()) {
                    com.yandex.mobile.ads.nativeads.NativeAd nativeAd2 = InterstitialAdManager.getNativeAd();
                    ShimmerFrameLayout shimmerFrameLayout2 = largeNativeBinding.shimmer;
                    // A ready flag with a null ad hides the shimmer and the container instead of
                    // rendering nothing.
                    if (nativeAd2 == null) {
                        Logger.i("!native 3");
                        shimmerFrameLayout2.stopShimmer();
                        shimmerFrameLayout2.setVisibility(8);
                        frameLayout.setVisibility(8);
                        return;
                    }
                    Logger.i("!native 2");
                    NativeAdView nativeAdView = largeNativeBinding.yandexContainer;
                    nativeAdView.setVisibility(0);
                    Context context = getContext();
                    // The last argument is false here, while LargeNativeView passes true for the
                    // same renderer.
                    this.yandexNativeView.renderAd(context, nativeAd2, nativeAdView, false);
                    // The timestamp is set only after a render, so a failed or null ad leaves the
                    // next refresh free to try again.
                    this.nativeAdTime = System.currentTimeMillis();
                    shimmerFrameLayout2.stopShimmer();
                    shimmerFrameLayout2.setVisibility(8);
                    return;
                }
                Context context2 = getContext();
                // When no ad is ready, a load is started with callback tag 0 and the method
                // returns without showing the shimmer.
                InterstitialAdManager.loadNativeAd(context2, new ConnectAdLoadCallback(this, 0));
                return;
            }
            return;
        }
        // The Yandex container is hidden so only one ad source is visible at a time.
        largeNativeBinding.yandexContainer.setVisibility(8);
        boolean canShowAd = AdManager.canShowAd();
        FrameLayout frameLayout2 = largeNativeBinding.flAdContainer;
        ShimmerFrameLayout shimmerFrameLayout = largeNativeBinding.shimmer;
        if (!canShowAd) {
            frameLayout2.setVisibility(8);
            shimmerFrameLayout.setVisibility(8);
            return;
        }
        long j2 = this.nativeAdTime;
        // Math.abs also lets the refresh through if the clock moves backwards by more than 15
        // seconds. For example, with a last render at 100000 ms and now at 110000 ms, the gap of
        // 10000 ms skips the refresh.
        if (j2 == 0 || (Math.abs(j2 - System.currentTimeMillis()) > 15000)) {
            Logger.i("!native 可以更新了");
            // The shimmer is shown before the readiness check, so it stays visible while
            // loadNativeOnly runs and the callback must hide it.
            shimmerFrameLayout.setVisibility(0);
            shimmerFrameLayout.startShimmer();
            if (AdManager.isNativeReady()) {
                Logger.i("!native 1");
                NativeAd nativeAd3 = AdManager.getNativeAd();
                if (nativeAd3 == null) {
                    Logger.i("!native 3");
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(8);
                    frameLayout2.setVisibility(8);
                    return;
                }
                Logger.i("!native 2");
                frameLayout2.setVisibility(0);
                Context context3 = getContext();
                this.nativeAdView.renderAd(context3, nativeAd3, frameLayout2, !AppFlags.isAlternateLayout());
                this.nativeAdTime = System.currentTimeMillis();
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                return;
            }
            Context context4 = getContext();
            // Callback tag 1 marks this load as coming from the AdManager branch; tag 0 is used by
            // the Yandex branch.
            AdManager.loadNativeAd(context4, new ConnectAdLoadCallback(this, 1));
        }
    }

    public final AdConfigBean getConfig() {
        return (AdConfigBean) this.config.getValue();
    }

    public final long getNativeAdTime() {
        return this.nativeAdTime;
    }

    public final NativeAdSlot getNativeAdView() {
        return this.nativeAdView;
    }

    public final NativeAdRenderer getYandexNativeView() {
        return this.yandexNativeView;
    }

    public final void setNativeAdTime(long j) {
        this.nativeAdTime = j;
    }

    public ConnectNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each ad view passes a different index to LazyValues.of for its lazy config and uses its own native
     * layout resources.
     */
    public ConnectNativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.config = LazyValues.of(18);
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_4);
        this.yandexNativeView = new NativeAdRenderer(R.layout.yandex_ad_native_source_layout_1);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_large_native_layout, this);
        this.binding = LargeNativeBinding.bind(rootView);
    }
}
