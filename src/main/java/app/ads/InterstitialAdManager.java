/*
 * Holds the shared static state for three Yandex ad formats (native, interstitial and app-open)
 * and gates, loads and shows them. Each load method first asks canShowAd, which blocks ads for
 * purchasers and once the stored click count for the current day reaches 100. It then throttles
 * duplicate requests, resolves the unit id from AdManager's mixed config and starts the SDK loader
 * with the application context. Load listeners later fill the ad fields and flags; the show
 * methods clear the loaded flag and attach an event listener, which updates adShowing and may call
 * the load method again.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.beans.ad.AdMixed;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.Calendar;
import java.util.Iterator;

import app.core.ModuleRegistry;
import appcontext.AppContext;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class InterstitialAdManager {
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    public static AppOpenAd appOpenAd;
    /**
     * Each loaded flag and its matching ad field together define readiness in the is...Ready
     * methods; a show clears the flag while the field keeps the old ad.
     */
    public static boolean nativeLoaded;
    public static boolean interstitialLoaded;
    public static boolean appOpenLoaded;
    /**
     * True from the moment a request is sent until a listener clears it; combined with the last
     * request time it suppresses duplicate requests.
     */
    public static boolean nativeLoading;
    public static boolean interstitialLoading;
    public static boolean appOpenLoading;
    public static boolean adShowing;
    /**
     * Values from Logger.currentTimeSeconds at the last request of each format, compared against a
     * 60 window.
     */
    public static long nativeLastRequestTime;
    public static long interstitialLastRequestTime;
    public static long appOpenLastRequestTime;

    public static boolean canShowAd() {
        com.google.android.gms.ads.nativead.NativeAd googleNativeAd = AdManager.nativeAd;
        boolean purchased = AdManager.isPurchased();
        if (purchased) {
            return false;
        }
        ModuleRegistry.registry.getClass();
        int clickCount = 0;
        try {
            // A missing key yields -1; if SPUtils throws NullPointerException the value stays 0.
            clickCount = SPUtils.getInstance().getInt("key_ad_click", -1);
        } catch (NullPointerException ignored) {
        }
        int savedDay = 0;
        try {
            savedDay = SPUtils.getInstance().getInt("key_today", -1);
        } catch (NullPointerException ignored) {
        }
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: saved day 45 and today 45 with 100 clicks returns false; saved day 44, or
        // absent (-1), on day 45 takes the reset branch and returns true.
        if (savedDay != 0 && savedDay == dayOfYear) {
            if (clickCount >= 100) {
                return false;
            }
        } else {
            // A new day starts: reset the click counter
            SPUtils.getInstance().remove("key_ad_click");
            // Only the day-of-year is stored, so the check compares days within a year rather than
            // full dates; key_rate_us is reset along with it.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            SPUtils.getInstance().put("key_today", today);
            SPUtils.getInstance().put("key_rate_us", false);
        }
        return true;
    }

    public static NativeAd getNativeAd() {
        Logger.i("!get native ad " + nativeAd);
        return nativeAd;
    }

    /**
     * Requires both the flag and the ad, so a stored ad whose flag a show has cleared counts as
     * not ready.
     */
    public static boolean isNativeReady() {
        return nativeLoaded && nativeAd != null;
    }

    public static boolean isInterstitialReady() {
        return interstitialLoaded && interstitialAd != null;
    }

    public static boolean isAppOpenReady() {
        return appOpenLoaded && appOpenAd != null;
    }

    /**
     * Starts all three loads with no callback; each still goes through canShowAd and its own
     * throttle.
     */
    public static void preloadAll(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        loadNativeAd(context, null);
        loadInterstitial(context, null);
        loadAppOpen(context, null);
    }

    public static void loadInterstitial(Context context, AdLoadListener callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!canShowAd()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        long now = Logger.currentTimeSeconds();
        // A request starts only if none is in flight or the last one is more than 60 (as counted
        // by Logger.currentTimeSeconds) old, and no ad is ready. Example: request at 100, call at
        // 130 while still loading reports failure; a call at 161 sends a new request.
        if ((!interstitialLoading || now - interstitialLastRequestTime > 60L) && !isInterstitialReady()) {
            interstitialLastRequestTime = now;
            // Linear scan for the first mixed-config entry named yandex_int; found becomes null
            // when the list holds none.
            Iterator iterator = ((Iterable) AdManager.getAdMixedConfig()).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((AdMixed) found).getName(), "yandex_int"));
            AdMixed adMixed = (AdMixed) found;
            String interstitialId;
            // A missing entry or a null key falls back to the fixed unit id string.
            if (adMixed == null || (interstitialId = adMixed.getKey()) == null) {
                interstitialId = "YANDEX_INTERSTITIAL_AD_UNIT_ID";
            }
            // Set before the SDK call so a repeat call inside the window is rejected even if the
            // load has not reported yet.
            interstitialLoading = true;
            AdManager.logLoadStart();
            Context appContext = AppContext.instance;
            // AppContext.instance must be set before any load, otherwise this throws instead of
            // building a loader; the loader gets the application context, not the passed context.
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            InterstitialAdLoader loader = new InterstitialAdLoader(appContext);
            loader.setAdLoadListener(new YandexInterstitialLoadListener(callback, interstitialId));
            loader.loadAd(new AdRequestConfiguration.Builder(interstitialId).build());
            return;
        }
        // Reached when throttled or when an interstitial is already ready; both report failure to
        // the caller.
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void loadNativeAd(Context context, AdLoadListener callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!canShowAd()) {
            Logger.i("!native canload");
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // Unlike the other formats, a native ad already loaded reports success right away instead
        // of failure.
        if (isNativeReady()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        long now = Logger.currentTimeSeconds();
        if ((!nativeLoading || now - nativeLastRequestTime > 60L) && !isNativeReady()) {
            nativeLastRequestTime = now;
            Iterator iterator = ((Iterable) AdManager.getAdMixedConfig()).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((AdMixed) found).getName(), "yandex_native"));
            AdMixed adMixed = (AdMixed) found;
            String nativeId;
            if (adMixed == null || (nativeId = adMixed.getKey()) == null) {
                nativeId = "YANDEX_NATIVE_AD_UNIT_ID";
            }
            nativeLoading = true;
            Context appContext = AppContext.instance;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // The listener is set before loadAd so it is in place when the loader reports.
            NativeAdLoader loader = new NativeAdLoader(appContext);
            loader.setNativeAdLoadListener(new YandexNativeLoadListener(callback, nativeId));
            AdManager.logLoadStart();
            loader.loadAd(new NativeAdRequestConfiguration.Builder(nativeId).build());
            return;
        }
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void loadAppOpen(Context context, AdLoadListener callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!canShowAd()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        long now = Logger.currentTimeSeconds();
        // Same gate as for interstitials, using appOpenLoading and appOpenLastRequestTime;
        // AppOpenLoadListener clears the loading flag on either outcome.
        if ((!appOpenLoading || now - appOpenLastRequestTime > 60L) && !isAppOpenReady()) {
            appOpenLastRequestTime = now;
            Iterator iterator = ((Iterable) AdManager.getAdMixedConfig()).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((AdMixed) found).getName(), "yandex_open"));
            AdMixed adMixed = (AdMixed) found;
            String openId;
            if (adMixed == null || (openId = adMixed.getKey()) == null) {
                openId = "YANDEX_APP_OPEN_AD_UNIT_ID";
            }
            appOpenLoading = true;
            AdManager.logLoadStart();
            Context appContext = AppContext.instance;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            AppOpenAdLoader loader = new AppOpenAdLoader(appContext);
            AdRequestConfiguration adConfiguration = new AdRequestConfiguration.Builder(openId).build();
            loader.setAdLoadListener(new AppOpenLoadListener(callback, openId));
            loader.loadAd(adConfiguration);
            return;
        }
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void showInterstitial(boolean autoReload, Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isInterstitialReady()) {
            // Clearing the flag first makes isInterstitialReady false, so a reload started from
            // onAdShown is not skipped as already ready.
            interstitialLoaded = false;
            InterstitialAd interstitial = interstitialAd;
            if (interstitial != null) {
                // The event listener carries autoReload and the activity so it can reload after
                // the ad is shown or fails to show.
                interstitial.setAdEventListener(new InterstitialEventListener(autoReload, context));
                interstitialLoaded = false;
                interstitial.show(context);
            }
        }
    }

    public static void showAppOpen(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isAppOpenReady()) {
            appOpenLoaded = false;
            // App-open shows always reload automatically after being shown or failing to show.
            AppOpenEventListener listener = new AppOpenEventListener(true, context);
            AppOpenAd open = appOpenAd;
            if (open != null) {
                open.setAdEventListener(listener);
            }
            AppOpenAd openToShow = appOpenAd;
            if (openToShow != null) {
                openToShow.show(context);
            }
        }
    }
}
