/*
 * Fills the small native-ad slot in a settings view once an ad load reports back, picking a Yandex
 * native ad or a Google Mobile Ads native ad by the variant given at construction. On success it
 * reads shared static state (a ready flag and the current ad) from InterstitialAdManager or
 * AdManager, shows the matching container, hands the ad to the view's renderer, stores the render
 * time on the view, then stops and hides the shimmer placeholder. When no ad is ready, and on any
 * failure, it only stops and hides the shimmer and hides the container, so the slot collapses.
 * Each use of the view's binding re-reads it and throws if it has not been set yet.
 */
package app.ads.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdLoadListener;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brameria.dev.fastconnect.ui.ad.SettingNativeView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import app.binding.SmallNativeLayoutBinding;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;

/**
 * Listener handed to an ad load; it keeps no state beyond the two constructor values, so one
 * instance can be reused for repeated loads of the same slot.
 */
public final class AdLoadCallback implements AdLoadListener {
    /**
     * 0 selects the Yandex path (yandexContainer, InterstitialAdManager); any other value, such as
     * 1, selects the Google path (flAdContainer, AdManager).
     */
    public final int variant;
    public final SettingNativeView settingView;
    
    /**
     * Note the argument order: view first, variant second.
     */
    public AdLoadCallback(SettingNativeView settingView, int variant) {
        this.variant=variant;
        this.settingView=settingView;
    }

    /**
     * Runs on a successful load; it still checks readiness because success alone does not
     * guarantee that the shared ad field is set.
     */
    @Override
    public final void onSuccess() {
        int mode = variant;
        final SettingNativeView nativeView = settingView;
        // Each branch ends in a return, so exactly one container is shown or hidden per call.
        switch (mode) {
            case 0:
                // Both the loaded flag and a non-null ad are required; if either is missing, the
                // code falls through to collapse the slot.
                if (InterstitialAdManager.nativeLoaded && InterstitialAdManager.nativeAd != null) {
                    Logger.i("!native 5");
                    Logger.i("!get native ad " + InterstitialAdManager.nativeAd);
                    // Copies the shared static ad into a local so that a later change to the field
                    // cannot swap the ad mid-render.
                    final NativeAd yandexAd = InterstitialAdManager.nativeAd;
                    if (yandexAd != null) {
                        Logger.i("!native 6");
                        Logger.i("show ad async !!!");
                        SmallNativeLayoutBinding smallNativeLayoutBinding = nativeView.binding;
                        // binding is a late-set field on the view; if it is still null, a Kotlin
                        // UninitializedPropertyAccessException naming "binding" is thrown, and the
                        // same check repeats before every later access.
                        if (smallNativeLayoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The container is made visible before rendering so the inflated ad layout
                        // is laid out in a shown parent.
                        smallNativeLayoutBinding.yandexContainer.setVisibility(View.VISIBLE);
                        NativeAdRenderer yandexNativeView = nativeView.getYandexNativeView();
                        Context context = nativeView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        SmallNativeLayoutBinding smallNativeLayoutBinding2 = nativeView.binding;
                        if (smallNativeLayoutBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        NativeAdView nativeAdViewYandexContainer = smallNativeLayoutBinding2.yandexContainer;
                        Intrinsics.checkNotNullExpressionValue(nativeAdViewYandexContainer, "yandexContainer");
                        // true asks the renderer to start loading the next Yandex ad right away;
                        // the renderer also clears InterstitialAdManager.nativeLoaded, so a second
                        // onSuccess without a new load takes the collapse branch.
                        yandexNativeView.renderAd(context, yandexAd, nativeAdViewYandexContainer, true);
                        // Wall-clock milliseconds of this render, kept on the view for its own
                        // later use.
                        nativeView.setNativeAdTime(System.currentTimeMillis());
                        SmallNativeLayoutBinding smallNativeLayoutBinding3 = nativeView.binding;
                        if (smallNativeLayoutBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The shimmer is a loading placeholder; it is stopped before being hidden
                        // so its animation does not keep running while it is invisible.
                        ShimmerFrameLayout shimmerFrameLayout = smallNativeLayoutBinding3.shimmer;
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        return;
                    }
                    // Reached only if the ad became null between the check and the copy; the slot
                    // is collapsed instead of showing an empty container.
                    Logger.i("!native 7");
                    SmallNativeLayoutBinding smallNativeLayoutBinding5 = nativeView.binding;
                    if (smallNativeLayoutBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding5.shimmer.stopShimmer();
                    SmallNativeLayoutBinding smallNativeLayoutBinding6 = nativeView.binding;
                    if (smallNativeLayoutBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding6.shimmer.setVisibility(View.GONE);
                    SmallNativeLayoutBinding smallNativeLayoutBinding7 = nativeView.binding;
                    if (smallNativeLayoutBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding7.yandexContainer.setVisibility(View.GONE);
                    return;
                }
                // No Yandex ad is ready, so the loading placeholder and the empty container are
                // both removed from view.
                Logger.i("!native 8");
                SmallNativeLayoutBinding smallNativeLayoutBinding9 = nativeView.binding;
                if (smallNativeLayoutBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding9.shimmer.stopShimmer();
                SmallNativeLayoutBinding smallNativeLayoutBinding10 = nativeView.binding;
                if (smallNativeLayoutBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding10.shimmer.setVisibility(View.GONE);
                SmallNativeLayoutBinding smallNativeLayoutBinding11 = nativeView.binding;
                if (smallNativeLayoutBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding11.yandexContainer.setVisibility(View.GONE);
                return;
            // Google path: readiness is taken from AdManager.isNativeReady(), and the ad itself
            // from AdManager.getNativeAd().
            default:
                com.google.android.gms.ads.nativead.NativeAd nativeAd = AdManager.nativeAd;
                // If the ad is not ready, control skips to the collapse code below; the local read
                // just above is not used by either branch.
                if (AdManager.isNativeReady()) {
                    Logger.i("!native 4");
                    // Fetched again through the getter, since a ready state can still yield null;
                    // that case is handled after this block.
                    com.google.android.gms.ads.nativead.NativeAd admobAd = AdManager.getNativeAd();
                    if (admobAd != null) {
                        Logger.i("!native 5");
                        Logger.i("show ad async !!!");
                        SmallNativeLayoutBinding smallNativeLayoutBinding12 = nativeView.binding;
                        if (smallNativeLayoutBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // flAdContainer is the Google ad's parent; yandexContainer is left as it
                        // is on this path.
                        smallNativeLayoutBinding12.flAdContainer.setVisibility(View.VISIBLE);
                        NativeAdSlot nativeAdView = nativeView.getNativeAdView();
                        Context context2 = nativeView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                        SmallNativeLayoutBinding smallNativeLayoutBinding13 = nativeView.binding;
                        if (smallNativeLayoutBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        FrameLayout flAdContainer = smallNativeLayoutBinding13.flAdContainer;
                        Intrinsics.checkNotNullExpressionValue(flAdContainer, "flAdContainer");
                        // Auto-loading of the next ad follows the app flag: when
                        // AppFlags.shouldSkipAutoLoad() returns true, false is passed and the
                        // renderer is told not to load another ad.
                        nativeAdView.renderAd(context2, admobAd, flAdContainer, !AppFlags.shouldSkipAutoLoad());
                        nativeView.setNativeAdTime(System.currentTimeMillis());
                        SmallNativeLayoutBinding smallNativeLayoutBinding14 = nativeView.binding;
                        if (smallNativeLayoutBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ShimmerFrameLayout shimmerFrameLayout2 = smallNativeLayoutBinding14.shimmer;
                        shimmerFrameLayout2.stopShimmer();
                        shimmerFrameLayout2.setVisibility(View.GONE);
                        return;
                    }
                    // Ready reported but no ad returned; the slot is collapsed just as in the
                    // not-ready case.
                    Logger.i("!native 6");
                    SmallNativeLayoutBinding smallNativeLayoutBinding15 = nativeView.binding;
                    if (smallNativeLayoutBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding15.shimmer.stopShimmer();
                    SmallNativeLayoutBinding smallNativeLayoutBinding16 = nativeView.binding;
                    if (smallNativeLayoutBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding16.shimmer.setVisibility(View.GONE);
                    SmallNativeLayoutBinding smallNativeLayoutBinding17 = nativeView.binding;
                    if (smallNativeLayoutBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    smallNativeLayoutBinding17.flAdContainer.setVisibility(View.GONE);
                    return;
                }
                // AdManager reports no native ad ready, so only the placeholder and container are
                // hidden.
                Logger.i("!native 7");
                SmallNativeLayoutBinding smallNativeLayoutBinding18 = nativeView.binding;
                if (smallNativeLayoutBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding18.shimmer.stopShimmer();
                SmallNativeLayoutBinding smallNativeLayoutBinding19 = nativeView.binding;
                if (smallNativeLayoutBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding19.shimmer.setVisibility(View.GONE);
                SmallNativeLayoutBinding smallNativeLayoutBinding20 = nativeView.binding;
                if (smallNativeLayoutBinding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding20.flAdContainer.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Runs when the ad load fails; nothing is rendered and no retry is started here, and only the
     * placeholder and the container matching the variant are hidden.
     */
    @Override
    public final void onFailure() {
        int mode = variant;
        SettingNativeView nativeView = settingView;
        // Same variant split as onSuccess: 0 hides yandexContainer, any other value hides
        // flAdContainer.
        switch (mode) {
            case 0:
                Logger.i("!native 9");
                SmallNativeLayoutBinding smallNativeLayoutBinding = nativeView.binding;
                if (smallNativeLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding.shimmer.stopShimmer();
                SmallNativeLayoutBinding smallNativeLayoutBinding2 = nativeView.binding;
                if (smallNativeLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding2.shimmer.setVisibility(View.GONE);
                SmallNativeLayoutBinding smallNativeLayoutBinding3 = nativeView.binding;
                if (smallNativeLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding3.yandexContainer.setVisibility(View.GONE);
                return;
            // Google path failure: the shimmer is stopped and hidden first, then flAdContainer is
            // collapsed.
            default:
                Logger.i("!native 8");
                SmallNativeLayoutBinding smallNativeLayoutBinding4 = nativeView.binding;
                if (smallNativeLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding4.shimmer.stopShimmer();
                SmallNativeLayoutBinding smallNativeLayoutBinding8 = nativeView.binding;
                if (smallNativeLayoutBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding8.shimmer.setVisibility(View.GONE);
                SmallNativeLayoutBinding smallNativeLayoutBinding12 = nativeView.binding;
                if (smallNativeLayoutBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                smallNativeLayoutBinding12.flAdContainer.setVisibility(View.GONE);
                return;
        }
    }


}
