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

import app.ads.ui.LargeAdLoadCallback;
import app.ads.ui.AdShownCallback;
import app.ads.ui.NativeAdRenderer;
import app.ads.ui.NativeAdSlot;

import adcallback.AdCallback;

import kotlin.jvm.functions.Function0;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import lazy.LazyValue;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

/**
 * Works like ConnectNativeView, but the Yandex render passes true and the AdManager branch
 * registers a click listener before rendering.
 */
public final class LargeNativeView extends FrameLayout {
    public static final int IDLE_STATE;

    public final LazyValue config;

    public final LargeNativeBinding binding;
    public long nativeAdTime;

    public Function0 onAdClickListener;

    public final NativeAdSlot nativeAdView;

    public final NativeAdRenderer yandexNativeView;

    static {
        IDLE_STATE = 0;
    }

    public LargeNativeView(Context context) {
        this(context, null);
    }

    /**
     * Purchase state wins over everything else; the region check then chooses between the Yandex
     * container and flAdContainer.
     */
    public final void refreshAd() {
        NativeAd nativeAd = AdManager.nativeAd;
        LargeNativeBinding largeNativeBinding = this.binding;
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
            // flAdContainer is hidden even when the throttle skips the refresh, leaving only the
            // Yandex container possibly visible.
            FrameLayout frameLayout = largeNativeBinding.flAdContainer;
            frameLayout.setVisibility(8);
            long j = this.nativeAdTime;
            // Refresh only when no ad was shown yet or the last one is older than 15 seconds
            if (j == 0 || (Math.abs(j - System.currentTimeMillis()) > 15000)) {
                if (InterstitialAdManager.isNativeReady()) {
                    com.yandex.mobile.ads.nativeads.NativeAd nativeAd2 = InterstitialAdManager.getNativeAd();
                    ShimmerFrameLayout shimmerFrameLayout2 = largeNativeBinding.shimmer;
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
                    // The last argument is true for this view, whereas ConnectNativeView passes
                    // false.
                    this.yandexNativeView.renderAd(context, nativeAd2, nativeAdView, true);
                    this.nativeAdTime = System.currentTimeMillis();
                    shimmerFrameLayout2.stopShimmer();
                    shimmerFrameLayout2.setVisibility(8);
                    return;
                }
                Context context2 = getContext();
                // Callback tag 0 marks the Yandex-branch load; the method returns without starting
                // the shimmer.
                InterstitialAdManager.loadNativeAd(context2, new LargeAdLoadCallback(this, 0));
                return;
            }
            return;
        }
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
        // Refreshes are allowed only after more than 15000 ms have passed. A render at 100000 ms
        // blocks refreshes until after 115000 ms.
        if (j2 == 0 || (Math.abs(j2 - System.currentTimeMillis()) > 15000)) {
            Logger.i("可以更新了");
            shimmerFrameLayout.setVisibility(0);
            // The shimmer keeps running across the async load when no ad is ready, until the
            // callback handles it.
            shimmerFrameLayout.startShimmer();
            if (AdManager.isNativeReady()) {
                NativeAd nativeAd3 = AdManager.getNativeAd();
                if (nativeAd3 == null) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(8);
                    frameLayout2.setVisibility(8);
                    return;
                }
                // The static AdManager.clickListener is replaced on every render, so the most
                // recently rendered LargeNativeView receives the event.
                AdManager.clickListener = new AdShownCallback(this, 0);
                frameLayout2.setVisibility(0);
                Context context3 = getContext();
                this.nativeAdView.renderAd(context3, nativeAd3, frameLayout2, !AppFlags.isAlternateLayout());
                // The timestamp is taken after renderAd returns, and only on a successful render.
                this.nativeAdTime = System.currentTimeMillis();
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                return;
            }
            Context context4 = getContext();
            AdManager.loadNativeAd(context4, new LargeAdLoadCallback(this, 1));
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

    /**
     * Always returns null, and setOnAdCallback ignores its argument.
     */
    public final AdCallback getOnAdCallback() {
        return null;
    }

    public final Function0 getOnAdClickListener() {
        return this.onAdClickListener;
    }

    public final NativeAdRenderer getYandexNativeView() {
        return this.yandexNativeView;
    }

    public final void setNativeAdTime(long j) {
        this.nativeAdTime = j;
    }

    public final void setOnAdCallback(AdCallback adCallback) {
    }

    public final void setOnAdClickListener(Function0 function0) {
        this.onAdClickListener = function0;
    }

    public LargeNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LargeNativeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Config index 20 selects this view's lazy config, and layout 6 is its own native slot
        // layout.
        this.config = LazyValues.of(20);
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_6);
        this.yandexNativeView = new NativeAdRenderer(R.layout.yandex_ad_native_source_layout_2);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_large_native_layout, this);
        this.binding = LargeNativeBinding.bind(rootView);
    }
}
