/*
 * Exit bottom sheet that binds its layout, wires the exit button and fills an embedded native ad
 * view. setupViews takes one of four paths: a purchase hides every ad view, Russian users get a
 * Yandex native ad, users who may not see ads get the ad views hidden, and everyone else gets a
 * Google native ad. Both ad paths share the ad view's nativeAdTime stamp, so a shown ad is kept
 * for 15 seconds, and both start a load through ExitAdListener when no ad is ready. onDestroyView
 * reads the same binding, so setupViews must run first.
 */
package ui.exit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.action.MainActivityHolder;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.ui.ExitAdListener;
import app.ads.ui.ClickActionListener;
import app.binding.DialogExitBinding;
import app.binding.LargeNativeBinding;
import app.netcheck.RemoteConfigClient;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.base.BaseBottomSheetFragment;
import com.brameria.dev.fastconnect.ui.ad.ExitNativeView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlanix.superconnect.R;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;

import logging.Logger;

public final class ExitNativeAdFragment extends BaseBottomSheetFragment {
    /**
     * Set in setupViews; while it is null, both setupViews and onDestroyView throw
     * UninitializedPropertyAccessException when they read it.
     */
    public DialogExitBinding binding;
    /**
     * Only the one-argument constructor sets this; the no-argument constructor, which the
     * framework uses to recreate fragments, leaves it null.
     */
    public MainActivityHolder holder;

    public ExitNativeAdFragment() {
    }

    public ExitNativeAdFragment(MainActivityHolder holder) {
        this();
        this.holder = holder;
    }

    /**
     * Empty override; all view work happens in setupViews.
     */
    @Override
    public final void configureSheet() {
    }

    @Override
    public final void initLayout() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DialogExitBinding dialogExitBinding = this.binding;
        if (dialogExitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The getClass() calls only throw NullPointerException when the native view or its two ad
        // views are null; no ad is released here.
        ExitNativeView exitNativeView = dialogExitBinding.nativeView;
        exitNativeView.getClass();
        Logger.i("show ad destory!!!");
        exitNativeView.nativeAdView.getClass();
        exitNativeView.yandexNativeView.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setupViews() {
        // contentView must already hold the inflated layout, because the binding is rooted at its
        // R.id.ll_main view.
        DialogExitBinding dialogExitBinding = DialogExitBinding.bind(this.contentView.findViewById(R.id.ll_main));
        this.binding = dialogExitBinding;
        if (dialogExitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogExitBinding.exitButton.setOnClickListener(new ClickActionListener(this, 1));
        DialogExitBinding dialogExitBinding2 = this.binding;
        if (dialogExitBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ExitNativeView exitNativeView = dialogExitBinding2.nativeView;
        exitNativeView.getClass();
        // A purchase hides the shimmer and both ad containers, so no ad is loaded or shown.
        boolean adsDisabled = AdManager.isPurchased();
        LargeNativeBinding nativeBinding = exitNativeView.binding;
        if (adsDisabled) {
            if (AdManager.isPurchased()) {
                if (nativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                nativeBinding.shimmer.setVisibility(View.GONE);
                nativeBinding.flAdContainer.setVisibility(View.GONE);
                nativeBinding.yandexContainer.setVisibility(View.GONE);
            }
        } else {
            // Russian users see only the Yandex ad, so the Google ad container is hidden first.
            Logger.i("!exit ru " + RemoteConfigClient.isRussian());
            if (RemoteConfigClient.isRussian()) {
                if (nativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View adContainer = nativeBinding.flAdContainer;
                adContainer.setVisibility(View.GONE);
                // For example, a stamp of 0 means no ad has been shown yet, so the ad refreshes; a
                // stamp 10,000 ms old fails the 15,000 ms test and leaves the current view
                // untouched. Math.abs measures a stamp in the future by its distance too.
                long lastShowTime = exitNativeView.nativeAdTime;
                // Refresh the ad only if none was shown yet or the last one is older than 15 seconds
                if (lastShowTime == 0L || Math.abs(lastShowTime - System.currentTimeMillis()) > 15000) {
                    // When no Yandex ad is ready, a load starts with ExitAdListener id 0 and
                    // nothing is rendered in this call.
                    if (InterstitialAdManager.isNativeReady()) {
                        com.yandex.mobile.ads.nativeads.NativeAd yandexAd = InterstitialAdManager.getNativeAd();
                        ShimmerFrameLayout shimmerLayout = nativeBinding.shimmer;
                        if (yandexAd != null) {
                            Logger.i("!native 2");
                            NativeAdView yandexAdView = nativeBinding.yandexContainer;
                            yandexAdView.setVisibility(View.VISIBLE);
                            Context context = exitNativeView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            // The stamp is taken only after a successful render, so a null ad
                            // leaves the next opening free to retry.
                            exitNativeView.yandexNativeView.renderAd(context, yandexAd, yandexAdView, true);
                            exitNativeView.nativeAdTime = System.currentTimeMillis();
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        } else {
                            // A null ad hides the shimmer and the Google container and leaves the
                            // Yandex container unchanged.
                            Logger.i("!native 3");
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            adContainer.setVisibility(View.GONE);
                        }
                    } else {
                        Context context = exitNativeView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        InterstitialAdManager.loadNativeAd(context, new ExitAdListener(exitNativeView, 0));
                    }
                }
            } else if (!AdManager.canShowAd()) {
                // Ads are not allowed here: hide the Google container and the shimmer.
                if (nativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                nativeBinding.flAdContainer.setVisibility(View.GONE);
                nativeBinding.shimmer.setVisibility(View.GONE);
            } else {
                if (nativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // On the Google path the Yandex container is hidden, so only one ad area shows.
                nativeBinding.yandexContainer.setVisibility(View.GONE);
                long lastShowTime = exitNativeView.nativeAdTime;
                if (lastShowTime == 0L || Math.abs(lastShowTime - System.currentTimeMillis()) > 15000) {
                    Logger.i("\u53ef\u4ee5\u66f4\u65b0\u4e86");
                    ShimmerFrameLayout shimmerLayout = nativeBinding.shimmer;
                    // The shimmer acts as a placeholder until an ad is rendered or found missing;
                    // if a load starts instead, it keeps running past this call.
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.startShimmer();
                    if (AdManager.isNativeReady()) {
                        NativeAd ad = AdManager.getNativeAd();
                        FrameLayout adContainer = nativeBinding.flAdContainer;
                        if (ad != null) {
                            adContainer.setVisibility(View.VISIBLE);
                            Context context = exitNativeView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            boolean featureDisabled = !AppFlags.isFeatureEnabled();
                            exitNativeView.nativeAdView.renderAd(context, ad, adContainer, featureDisabled);
                            // Same stamp rule as the Yandex path: reopening within 15 seconds
                            // keeps this ad.
                            exitNativeView.nativeAdTime = System.currentTimeMillis();
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            adContainer.setVisibility(View.GONE);
                        }
                    } else {
                        Context context = exitNativeView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        // With no ad ready, the load uses ExitAdListener id 1 instead of the
                        // Yandex path's id 0.
                        AdManager.loadNativeAd(context, new ExitAdListener(exitNativeView, 1));
                    }
                }
            }
        }
    }
}
