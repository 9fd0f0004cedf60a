/*
 * Hosts one large native ad in a FrameLayout built from view_large_native_layout, with refreshAd
 * choosing the source on each call. Purchased users get everything hidden. When
 * RemoteConfigClient.isRussian() is true, a Yandex ad from InterstitialAdManager is rendered into
 * yandexContainer; otherwise a Google ad from AdManager goes into flAdContainer. Before each
 * Google render, the view registers an AdShownCallback in the static AdManager.clickListener.
 * nativeAdTime limits refreshes to one per 15 seconds and is written only after a render succeeds;
 * when no ad is ready, a LargeAdLoadCallback holding this view handles the load.
 */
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

import kotlin.Lazy;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

public final class LargeNativeView extends FrameLayout {

    /**
     * Lazy config, created on the first getConfig call.
     */
    public final Lazy config;

    public final LargeNativeBinding binding;
    /**
     * Milliseconds of the last successful render, with 0 meaning none yet; setting it to 0 forces
     * the next refreshAd to fetch a new ad.
     */
    public long nativeAdTime;

    /**
     * Kotlin no-argument function, stored and returned as given.
     */
    public Function0 onAdClickListener;

    public final NativeAdSlot nativeAdView;

    public final NativeAdRenderer yandexNativeView;

    public LargeNativeView(Context context) {
        this(context, null);
    }

    /**
     * Within 15 seconds of the last render this changes nothing on the Google path and only hides
     * flAdContainer on the Yandex path. A null ad leaves nativeAdTime untouched, so the next call
     * retries immediately.
     */
    public final void refreshAd() {
        NativeAd nativeAd = AdManager.nativeAd;
        LargeNativeBinding largeNativeBinding = this.binding;
        // Purchased users see no ad: shimmer and both containers are hidden and no load starts.
        if (AdManager.isPurchased()) {
            if (AdManager.isPurchased()) {
                largeNativeBinding.shimmer.setVisibility(View.GONE);
                largeNativeBinding.flAdContainer.setVisibility(View.GONE);
                largeNativeBinding.yandexContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (RemoteConfigClient.isRussian()) {
            FrameLayout adContainer = largeNativeBinding.flAdContainer;
            // flAdContainer is hidden before the window check, so it stays hidden even when no
            // refresh happens.
            adContainer.setVisibility(View.GONE);
            long lastAdTime = this.nativeAdTime;
            // Refresh only when no ad was shown yet or the last one is older than 15 seconds
            if (lastAdTime == 0 || (Math.abs(lastAdTime - System.currentTimeMillis()) > 15000)) {
                if (InterstitialAdManager.isNativeReady()) {
                    com.yandex.mobile.ads.nativeads.NativeAd yandexAd = InterstitialAdManager.getNativeAd();
                    ShimmerFrameLayout shimmer = largeNativeBinding.shimmer;
                    // Readiness was reported but the ad is null, so the placeholder is hidden and
                    // the method returns without stamping a time.
                    if (yandexAd == null) {
                        Logger.i("!native 3");
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                        return;
                    }
                    Logger.i("!native 2");
                    NativeAdView yandexContainer = largeNativeBinding.yandexContainer;
                    yandexContainer.setVisibility(View.VISIBLE);
                    Context context = getContext();
                    // Passes true as the last argument, unlike ConnectNativeView, which passes
                    // false.
                    this.yandexNativeView.renderAd(context, yandexAd, yandexContainer, true);
                    this.nativeAdTime = System.currentTimeMillis();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    return;
                }
                Context context = getContext();
                // No ad is ready, so a load starts and the shimmer is left as it was. The callback
                // gets 0 here and 1 on the AdManager path.
                InterstitialAdManager.loadNativeAd(context, new LargeAdLoadCallback(this, 0));
                return;
            }
            return;
        }
        // Google path: the Yandex container is hidden first so only one source can show.
        largeNativeBinding.yandexContainer.setVisibility(View.GONE);
        boolean canShowAd = AdManager.canShowAd();
        FrameLayout adContainer = largeNativeBinding.flAdContainer;
        ShimmerFrameLayout shimmer = largeNativeBinding.shimmer;
        // When AdManager.canShowAd() is false, both the ad and the placeholder are hidden and the
        // time is not reset.
        if (!canShowAd) {
            adContainer.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
            return;
        }
        long lastAdTime = this.nativeAdTime;
        // Example: a render at 5,000 ms and a call at 12,000 ms gives a gap of 7,000, so nothing
        // happens; a call at 25,000 ms gives 20,000 and refreshes.
        if (lastAdTime == 0 || (Math.abs(lastAdTime - System.currentTimeMillis()) > 15000)) {
            Logger.i("可以更新了");
            // The shimmer starts before readiness is checked, so it keeps running while a load is
            // pending.
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
            if (AdManager.isNativeReady()) {
                NativeAd ad = AdManager.getNativeAd();
                if (ad == null) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                // AdManager.clickListener is one static slot, so whichever LargeNativeView
                // rendered last is the one stored there. It is set only when a non-null ad is
                // about to be rendered.
                AdManager.clickListener = new AdShownCallback(this, 0);
                adContainer.setVisibility(View.VISIBLE);
                Context context = getContext();
                // The last argument is the negation of AppFlags.isAlternateLayout().
                this.nativeAdView.renderAd(context, ad, adContainer, !AppFlags.isAlternateLayout());
                // Stamped after rendering, so the 15-second window starts from the ad actually
                // shown.
                this.nativeAdTime = System.currentTimeMillis();
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                return;
            }
            Context context = getContext();
            AdManager.loadNativeAd(context, new LargeAdLoadCallback(this, 1));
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
     * Always returns null, and setOnAdCallback ignores its argument, so no AdCallback is kept.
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

    public final void setNativeAdTime(long time) {
        this.nativeAdTime = time;
    }

    public final void setOnAdCallback(AdCallback adCallback) {
    }

    public final void setOnAdClickListener(Function0 listener) {
        this.onAdClickListener = listener;
    }

    public LargeNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LargeNativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.config = LazyValues.of(20);
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_6);
        this.yandexNativeView = new NativeAdRenderer(R.layout.yandex_ad_native_source_layout_2);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_large_native_layout, this);
        // The binding keeps the shimmer and both containers that refreshAd toggles.
        this.binding = LargeNativeBinding.bind(rootView);
    }
}
