/*
 * Shows one of two fragments, chosen by the "type" intent extra, and on each resume decides
 * whether and how to show a small native ad inside the layout's SettingNativeView. initViews binds
 * the layout and adds UtilsFragment when "type" is 0 or missing, or SettingsFragment otherwise.
 * onResume takes one of three branches: a purchase hides the ad views,
 * RemoteConfigClient.isRussian() selects the InterstitialAdManager ad drawn into yandexContainer,
 * and otherwise the AdManager ad is drawn into flAdContainer. Both ad branches share
 * nativeView.nativeAdTime as a refresh throttle. onResume dereferences binding, which only
 * initViews assigns.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.SettingBinding;
import app.binding.SmallNativeLayoutBinding;

import app.fragment.SettingsFragment;
import app.fragment.UtilsFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.ui.ad.SettingNativeView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlanix.superconnect.R;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.ui.AdLoadCallback;

import app.netcheck.RemoteConfigClient;

import runtime.AppFlags;

import base.AppViewModel;

import logging.Logger;

public final class SettingActivity extends BaseActivity<AppViewModel> {

    /**
     * Fallback for a missing "type" extra, and also the one value that selects UtilsFragment.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in initViews; onResume reads its nativeView, so it must be set before the first
     * resume.
     */
    public SettingBinding binding;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void initViews() {
        binding = SettingBinding.bind(getRootView());
        if (getIntent() != null) {
            int value = getIntent().getIntExtra("type", DEFAULT_VALUE);
            // A fragment is added only when the container is empty, so a recreated activity whose
            // fragment manager has already restored a fragment does not stack a second one on top.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
                // Example: no extra gives 0, which adds UtilsFragment; "type" = 1, or any other
                // nonzero value, adds SettingsFragment.
                if (value == DEFAULT_VALUE) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new UtilsFragment()).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new SettingsFragment()).commit();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back finishes through finishWithSlideOut instead of the default back handling, which is
        // not invoked.
        finishWithSlideOut();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingNativeView nativeView = binding.nativeView;
        boolean adsDisabled = AdManager.isPurchased();
        SmallNativeLayoutBinding adBinding = nativeView.binding;
        // With a purchase, both the shimmer placeholder and the ad container are hidden and no ad
        // is requested.
        if (adsDisabled) {
            if (AdManager.isPurchased()) {
                adBinding.shimmer.setVisibility(View.GONE);
                adBinding.flAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (RemoteConfigClient.isRussian()) {
                // This branch draws into yandexContainer, so flAdContainer is always hidden here.
                View container = adBinding.flAdContainer;
                container.setVisibility(View.GONE);
                // nativeAdTime 0 means nothing has been rendered yet. Example: rendered at 100000
                // ms and resumed at 110000 gives a gap of 10000, which is not above 15000, so
                // nothing happens; a resume at 120001 gives 20001 and refreshes. Math.abs also
                // lets a clock that moved backwards trigger a refresh.
                long lastShowTime = nativeView.nativeAdTime;
                // the ad is refreshed at most once every 15 seconds
                if (lastShowTime == 0L || Math.abs(lastShowTime - System.currentTimeMillis()) > 15000) {
                    // Renders an ad that is already loaded; otherwise a load is requested and
                    // nothing is drawn on this resume.
                    if (InterstitialAdManager.isNativeReady()) {
                        com.yandex.mobile.ads.nativeads.NativeAd ad = InterstitialAdManager.getNativeAd();
                        ShimmerFrameLayout shimmer = adBinding.shimmer;
                        if (ad != null) {
                            Logger.i("!native 2");
                            NativeAdView adView = adBinding.yandexContainer;
                            adView.setVisibility(View.VISIBLE);
                            Context context = nativeView.getContext();
                            nativeView.yandexNativeView.renderAd(context, ad, adView, false);
                            // The timestamp moves only after a successful render, so the null path
                            // below and the load path retry on the next resume.
                            nativeView.nativeAdTime = System.currentTimeMillis();
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                        } else {
                            // A ready flag with a null ad hides every ad view and leaves
                            // nativeAdTime unchanged.
                            Logger.i("!native 3");
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            container.setVisibility(View.GONE);
                        }
                    } else {
                        Context context = nativeView.getContext();
                        // Any result of the load is handled inside AdLoadCallback, which is built
                        // with nativeView and the tag 0; the shimmer is not touched here.
                        InterstitialAdManager.loadNativeAd(context, new AdLoadCallback(nativeView, 0));
                    }
                }
            } else {
                // Outside the isRussian() branch the yandexContainer is always hidden and
                // flAdContainer is used instead.
                adBinding.yandexContainer.setVisibility(View.GONE);
                boolean nativeEnabled = AdManager.canShowAd();
                FrameLayout container = adBinding.flAdContainer;
                ShimmerFrameLayout shimmer = adBinding.shimmer;
                // When AdManager.canShowAd() is false, both the container and the shimmer are
                // hidden and no ad is requested.
                if (!nativeEnabled) {
                    container.setVisibility(View.GONE);
                    shimmer.setVisibility(View.GONE);
                } else {
                    long lastShowTime = nativeView.nativeAdTime;
                    // the ad is refreshed at most once every 15 seconds
                    if (lastShowTime == 0L || Math.abs(lastShowTime - System.currentTimeMillis()) > 15000) {
                        Logger.i("!native \u53ef\u4ee5\u66f4\u65b0\u4e86");
                        // The shimmer is started before readiness is checked, so it keeps running
                        // while a load is pending and is stopped only once an ad is rendered or
                        // found null.
                        shimmer.setVisibility(View.VISIBLE);
                        shimmer.startShimmer();
                        if (AdManager.isNativeReady()) {
                            Logger.i("!native 1");
                            NativeAd ad = AdManager.getNativeAd();
                            if (ad != null) {
                                Logger.i("!native 2");
                                container.setVisibility(View.VISIBLE);
                                Context context = nativeView.getContext();
                                // The last renderAd argument is the inverse of
                                // AppFlags.hasNativeStyleFlag().
                                boolean styleFlag = !AppFlags.hasNativeStyleFlag();
                                nativeView.nativeAdView.renderAd(context, ad, container, styleFlag);
                                nativeView.nativeAdTime = System.currentTimeMillis();
                                shimmer.stopShimmer();
                                shimmer.setVisibility(View.GONE);
                            } else {
                                Logger.i("!native 3");
                                shimmer.stopShimmer();
                                shimmer.setVisibility(View.GONE);
                                container.setVisibility(View.GONE);
                            }
                        } else {
                            Context context = nativeView.getContext();
                            // Same load request as in the other branch, but through AdManager and
                            // with the tag 1.
                            AdManager.loadNativeAd(context, new AdLoadCallback(nativeView, 1));
                        }
                    }
                }
            }
        }
    }
}
