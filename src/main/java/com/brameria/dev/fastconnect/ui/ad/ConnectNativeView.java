/*
 * Hosts one large native ad in a FrameLayout that inflates view_large_native_layout, choosing
 * between two ad sources on each refreshAd call. Purchased users get everything hidden. When
 * RemoteConfigClient.isRussian() is true, a Yandex ad from InterstitialAdManager goes into
 * yandexContainer; otherwise a Google native ad from AdManager goes into flAdContainer. Both paths
 * share nativeAdTime, which limits refreshes to one per 15 seconds and is written only after a
 * successful render. When no ad is ready, loading is handed to a ConnectAdLoadCallback that
 * receives this view.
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

import app.ads.ui.ConnectAdLoadCallback;
import app.ads.ui.NativeAdRenderer;
import app.ads.ui.NativeAdSlot;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import kotlin.Lazy;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

public final class ConnectNativeView extends FrameLayout {

    /**
     * Lazily built config read through getConfig; the value is created on first access, not in the
     * constructor.
     */
    public final Lazy config;

    public final LargeNativeBinding binding;
    /**
     * Wall-clock milliseconds of the last successful render, or 0 if none yet. Because it is
     * public and settable, outside code can reset it to 0 to make the next refreshAd show a new
     * ad.
     */
    public long nativeAdTime;

    /**
     * Built with ad_native_source_layout_4; refreshAd uses it for AdManager ads.
     */
    public final NativeAdSlot nativeAdView;

    /**
     * Built with yandex_ad_native_source_layout_1; refreshAd uses it for InterstitialAdManager
     * ads.
     */
    public final NativeAdRenderer yandexNativeView;

    public ConnectNativeView(Context context) {
        this(context, null);
    }

    /**
     * Can be called repeatedly: inside the 15-second window it only hides flAdContainer on the
     * Yandex path and does nothing on the Google path. A null ad leaves nativeAdTime unchanged, so
     * the next call tries again at once.
     */
    public final void refreshAd() {
        NativeAd nativeAd = AdManager.nativeAd;
        LargeNativeBinding largeNativeBinding = this.binding;
        // Purchased users see no ad: shimmer and both containers are hidden and nothing is loaded.
        if (AdManager.isPurchased()) {
            if (AdManager.isPurchased()) {
                largeNativeBinding.shimmer.setVisibility(View.GONE);
                largeNativeBinding.flAdContainer.setVisibility(View.GONE);
                largeNativeBinding.yandexContainer.setVisibility(View.GONE);
            }
            return;
        }
        // Only yandexContainer can be shown in this branch, so flAdContainer is hidden first, even
        // when the window has not passed.
        if (RemoteConfigClient.isRussian()) {
            FrameLayout adContainer = largeNativeBinding.flAdContainer;
            adContainer.setVisibility(View.GONE);
            long lastAdTime = this.nativeAdTime;
            // Refresh only when no ad was shown yet or the last one is older than 15 seconds
            if (lastAdTime == 0 || (Math.abs(lastAdTime - System.currentTimeMillis()) > 15000)) {
                if (InterstitialAdManager.isNativeReady()) {
                    com.yandex.mobile.ads.nativeads.NativeAd yandexAd = InterstitialAdManager.getNativeAd();
                    ShimmerFrameLayout shimmer = largeNativeBinding.shimmer;
                    // Readiness was reported but no ad came back, so the placeholder is hidden and
                    // nativeAdTime is not updated.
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
                    // The last argument is false here, while LargeNativeView passes true for the
                    // same call.
                    this.yandexNativeView.renderAd(context, yandexAd, yandexContainer, false);
                    // Stamping the time only after rendering makes the 15-second check count from
                    // the last ad actually shown.
                    this.nativeAdTime = System.currentTimeMillis();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    return;
                }
                Context context = getContext();
                // No ad is ready, so a load starts and the method returns without starting or
                // stopping the shimmer. The callback gets 0 here and 1 on the AdManager path
                // below.
                InterstitialAdManager.loadNativeAd(context, new ConnectAdLoadCallback(this, 0));
                return;
            }
            return;
        }
        // On the Google path the Yandex container is hidden first, so only one source is visible.
        largeNativeBinding.yandexContainer.setVisibility(View.GONE);
        boolean canShowAd = AdManager.canShowAd();
        FrameLayout adContainer = largeNativeBinding.flAdContainer;
        ShimmerFrameLayout shimmer = largeNativeBinding.shimmer;
        // When AdManager.canShowAd() is false, the ad and placeholder are hidden and nativeAdTime
        // is left as is.
        if (!canShowAd) {
            adContainer.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
            return;
        }
        long lastAdTime = this.nativeAdTime;
        // Example: last render at 1,000 ms and now 10,000 ms gives a gap of 9,000, so nothing
        // happens; at 20,000 ms the gap is 19,000 and a refresh starts. Math.abs also lets a clock
        // set back by more than 15 s trigger a refresh.
        if (lastAdTime == 0 || (Math.abs(lastAdTime - System.currentTimeMillis()) > 15000)) {
            Logger.i("!native 可以更新了");
            // The shimmer starts before readiness is known, so it keeps running while a load is
            // pending.
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
            if (AdManager.isNativeReady()) {
                Logger.i("!native 1");
                NativeAd ad = AdManager.getNativeAd();
                if (ad == null) {
                    Logger.i("!native 3");
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                Logger.i("!native 2");
                adContainer.setVisibility(View.VISIBLE);
                Context context = getContext();
                // The last argument is the negation of AppFlags.isAlternateLayout().
                this.nativeAdView.renderAd(context, ad, adContainer, !AppFlags.isAlternateLayout());
                this.nativeAdTime = System.currentTimeMillis();
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                return;
            }
            Context context = getContext();
            AdManager.loadNativeAd(context, new ConnectAdLoadCallback(this, 1));
        }
    }

    /**
     * Casts the lazy value to AdConfigBean; the first call creates it.
     */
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

    public final void setNativeAdTime(long time) {
        this.nativeAdTime = time;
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
        // Passing this as parent attaches the layout directly under this view. The binding holds
        // the shimmer, flAdContainer and yandexContainer references that refreshAd uses.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_large_native_layout, this);
        this.binding = LargeNativeBinding.bind(rootView);
    }
}
