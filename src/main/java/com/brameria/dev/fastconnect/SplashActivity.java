/*
 * Runs the splash screen: it styles the system bars, applies the saved theme mode and registers
 * for billing results, then both billing callbacks enter startAppFlow. startAppFlow blocks the app
 * behind a dialog when the SIM or network country is "cn". Otherwise, once per instance, it asks
 * for notification permission and launches an IP-info coroutine on the IO dispatcher and a
 * splash-flow coroutine. navigateOnResult and showAdThenNext share the navigating and stopped
 * flags and both timers: they cancel the timers, then show an ad or go to openNextScreen.
 * openNextScreen chooses the main, pro or language screen from stored preferences and finishes
 * this activity.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.binding.ActivitySplashBinding;

import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlanix.superconnect.R;

import app.billing.BillingManager;
import app.billing.PurchaseListener;

import kotlin.jvm.internal.Intrinsics;

import com.gyf.immersionbar.ImmersionBar;

import app.core.DateUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Locale;

import p2.PermissionRequest;

import coroutines.CoroutineLauncher;

import callbacks.PermissionResultConsumer;

import app.action.AdClickListener;
import app.action.BaseClickListener;
import app.action.DialogClickListener;
import app.action.ProviderFactory;
import app.action.SplashAdCallback;
import app.action.SplashCountDownTimer;
import app.action.SplashFlowLambda;
import app.action.SplashWaitCoroutine;
import app.action.FetchIpInfoCoroutine;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import app.scope.LifecycleScopes;
import kotlinx.coroutines.Dispatchers;

import base.AppViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

public final class SplashActivity extends BaseActivity<AppViewModel> implements PurchaseListener {
    /** The code of the region dialog's EXIT button (DialogClickListener). */
    public static final int DEFAULT_CODE = 1;
    /**
     * Assigned in initViews from the root view.
     */
    public ActivitySplashBinding binding;
    /**
     * 12,000 ms, that is 12 seconds.
     */
    public final long timeoutMillis = 12000L;
    public final long countdownMillis = 12000L;
    /**
     * Set once navigation starts, so navigateOnResult and showAdThenNext return at once on any
     * later call.
     */
    public boolean navigating;
    /**
     * Cancelled and cleared before an ad is shown and again in onDestroy.
     */
    public SplashCountDownTimer splashTimer;
    public CountDownTimer countdownTimer;
    /**
     * Set in onDestroy; after that both navigation methods skip ads and call openNextScreen
     * directly.
     */
    public boolean stopped;
    /**
     * Guards startAppFlow, which both onResultCode and onPurchaseResult call, so the permission
     * request and coroutines start only once.
     */
    public boolean started;
    /**
     * Built on first access by ProviderFactory with selector 4.
     */
    public final Lazy<BillingManager> lazyState = (Lazy) LazyKt.lazy(new ProviderFactory(this, 4));
    /**
     * Dropped to null in onDestroy.
     */
    public SplashAdCallback pendingCallback = new SplashAdCallback(this, 1);
    public final SplashAdCallback splashAdCallback = new SplashAdCallback(this, 4);
    public final SplashAdCallback consentCallback = new SplashAdCallback(this, 5);

    /**
     * Picks the ad by code: 0 asks for the app-open ad, 1 for the interstitial, and any other
     * value prefers app-open, then interstitial, then no ad. Example: code 2 with only the
     * interstitial ready calls showInterstitial. If neither ad is ready, openNextScreen runs
     * whatever the code.
     */
    public static final void navigateOnResult(SplashActivity activity, int code) {
        if (activity.navigating) return;
        // The flag is raised before any other work, so a re-entrant call made while an ad is being
        // shown does nothing.
        activity.navigating = true;

        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.countdownTimer = null;
        Logger.i("!isStop " + activity.stopped);
        // The activity is already destroyed, so no ad is attempted and the flow moves on.
        if (activity.stopped) {
            activity.openNextScreen();
            return;
        }

        if (activity.splashTimer != null) {
            activity.splashTimer.cancel();
            activity.splashTimer = null;
        }

        // With no interstitial and no app-open ad ready there is nothing to display, so the
        // flow goes straight on.
        if (!InterstitialAdManager.isInterstitialReady() && !InterstitialAdManager.isAppOpenReady()) {
            activity.openNextScreen();
        } else if (code == 0) {
            InterstitialAdManager.showAppOpen(activity);
        } else if (code == 1) {
            InterstitialAdManager.showInterstitial(true, activity);
        } else {
            if (InterstitialAdManager.isAppOpenReady()) {
                InterstitialAdManager.showAppOpen(activity);
            } else if (InterstitialAdManager.isInterstitialReady()) {
                InterstitialAdManager.showInterstitial(true, activity);
            } else {
                activity.openNextScreen();
            }
        }
        // Installed on every path past the stopped check, including those where openNextScreen has
        // already run.
        AdManager.closeListener = new BaseClickListener(activity, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initViews() {
        // Gives the status and navigation bars the nav_select colour with dark status-bar icons,
        // and fits content to the system windows.
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.reset();
        int color = ContextCompat.getColor(this, R.color.nav_select);
        systemBars.getBarParams().navigationBarColor = color;
        systemBars.statusBarColor(R.color.nav_select);
        systemBars.statusBarDarkFont(true);
        systemBars.fitsSystemWindows(true);
        systemBars.init();
        this.binding = ActivitySplashBinding.bind(getRootView());

        // A stored 0 (also the default) forces light mode, 1 forces dark mode, and any other value
        // leaves the current night mode unchanged.
        int savedMode = SPUtils.getInstance().getInt("THEME_MODE", 0);
        switch (savedMode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                break;
        }

        // Paired with BillingManager.unregister in onDestroy; billing results arrive through
        // onResultCode and onPurchaseResult.
        BillingManager.register(this);
    }

    @Override
    public final void setupListeners() {
        CoroutineLauncher.launch(LifecycleScopes.of(this), null, null, new SplashWaitCoroutine(this, null), 3);
    }

    /**
     * Reads the SIM country first and uses it only if it has exactly two letters. Otherwise it
     * falls back to the network country, but not on CDMA phones. Example: a SIM reporting "CN"
     * becomes "cn", matches the list, shows the dialog and returns false. Any exception leaves the
     * code null, which counts as allowed.
     */
    public final boolean checkCountryAllowed() {
        RemoteConfigClient config = RemoteConfigClient.instance;
        String[] prohibited = new String[]{"cn"};
        String countryCode = null;
        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephony.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                countryCode = simCountry.toLowerCase(Locale.US);
            } else if (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephony.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    countryCode = networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception ignored) {
            countryCode = null;
        }
        // Calling equals on the literal keeps a null country code valid: it gives false, so an
        // unknown region is not blocked.
        boolean blocked = prohibited[0].equals(countryCode);
        if (blocked) {
            // The dialog cannot be dismissed; its only button is EXIT, which is handled by
            // DialogClickListener with DEFAULT_CODE.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Prohibited Area")
                    .setMessage("We cannot provide services in your country.")
                    .setCancelable(false)
                    .setPositiveButton("EXIT", new DialogClickListener(this, DEFAULT_CODE));
            builder.create().show();
            return false;
        }
        return true;
    }

    /**
     * Like navigateOnResult, but AdManager.showAvailableAd picks the ad. A result of 0 means no ad
     * was shown, so the next screen opens at once. For any other result, the close listener gets
     * the code and carries on.
     */
    public final void showAdThenNext() {
        if (this.navigating) return;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = null;
        Logger.i("!isStop " + this.stopped);
        if (this.stopped) {
            openNextScreen();
            return;
        }
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
            this.splashTimer = null;
        }

        int resultCode = AdManager.showAvailableAd(this);
        // Raised only after showAvailableAd returns, unlike navigateOnResult, which raises the
        // flag before its checks.
        this.navigating = true;
        Logger.i("!start code " + resultCode);
        if (resultCode == 0) {
            openNextScreen();
        }
        AdManager.closeListener = new AdClickListener(this, resultCode, 1);
    }

    /**
     * Returns quietly when the region is blocked, leaving the dialog as the only way out. It also
     * returns when the flow has already started.
     */
    public final void startAppFlow() {
        if (!checkCountryAllowed()) {
        } else {
            Logger.i("!start1");
            if (this.started) {
            } else {
                this.started = true;
                // POST_NOTIFICATIONS is a runtime permission from API 33. Failures are swallowed
                // so the splash flow still starts.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        PermissionRequest permissionRequest = new PermissionRequest(this);
                        permissionRequest.permission("android.permission.POST_NOTIFICATIONS");
                        permissionRequest.request(new PermissionResultConsumer(5));
                    } catch (Exception ignored) {
                    }
                }

                // Runs on the IO dispatcher alongside the splash-flow coroutine launched below.
                CoroutineLauncher.launch(LifecycleScopes.of(this), Dispatchers.getIO(), null, new FetchIpInfoCoroutine(this, null), 2);

                Logger.i("!start2");
                CoroutineLauncher.launch(LifecycleScopes.of(this), null, null, new SplashFlowLambda(this, null), 3);
            }
        }
    }

    /**
     * With key_guide set, a non-purchasing user who has passed the day threshold gets MainActivity
     * with ProActivity on top, and today's DAY_OF_YEAR is saved. Everyone else with key_guide set
     * gets MainActivity alone. Without key_guide, key_language_enable == 1 opens LanguageActivity;
     * anything else opens MainActivity. Every path finishes this activity.
     */
    public final void openNextScreen() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        if (SPUtils.getInstance().getBoolean("key_guide")) {
            int savedDay = SPUtils.getInstance().getInt("key_pro_today", 0);
            SPUtils prefs = SPUtils.getInstance();
            int dayThreshold = prefs.getInt("key_pro_which_day", 3);
            // A stored 0 is treated as the default of 3 days.
            if (dayThreshold == 0) dayThreshold = 3;

            boolean proPassed = DateUtils.isDaysPassed(savedDay, dayThreshold);

            Logger.i("! before \ntoday:" + savedDay + " \n 是否过了三天:" + proPassed);
            if (proPassed) {
                NativeAd nativeAd = AdManager.nativeAd;
                if (!AdManager.isPurchased()) {

                    // Saving today's day of the year restarts the threshold count, so the pro
                    // screen is not shown again until the threshold passes.
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    SPUtils.getInstance().put("key_pro_today", currentDay);
                    startActivity(new Intent(this, MainActivity.class));
                    ProActivity.Companion.start(this);

                    // Re-reads the stored day only to log the updated check.
                    int savedDayAfter = SPUtils.getInstance().getInt("key_pro_today", 0);
                    boolean proPassedAfter = DateUtils.isDaysPassed(savedDayAfter, dayThreshold);
                    Logger.i("! after \ntoday:" + savedDayAfter + " \n 是否过了三天:" + proPassedAfter);
                    finish();
                    return;
                }
            }

            startActivity(new Intent(this, MainActivity.class));
        } else {
            int languageEnable = SPUtils.getInstance().getInt("key_language_enable", -1);
            Logger.i("languageEnable " + languageEnable);
            // Example: the default -1 or 0 goes straight to MainActivity; only 1 opens the
            // language screen, with an ad and no back button.
            if (languageEnable == 1) {
                Intent langIntent = new Intent(this, LanguageActivity.class);
                langIntent.putExtra("showAd", true);
                langIntent.putExtra("showBack", false);
                startWithSlideIn(langIntent);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    public final void onResultCode(int code) {
        Logger.i("code " + code);
        // Code 3 only adds a log line; every code goes on to startAppFlow.
        if (code == 3) {
            Logger.i("请联系客服！");
        }
        startAppFlow();
    }

    @Override
    public final void onPurchaseResult(String basePlanId, boolean purchased) {
        Intrinsics.checkNotNullParameter(basePlanId, "basePlanId");
        NativeAd nativeAd = AdManager.nativeAd;
        // The purchase flag is stored before the flow starts.
        SPUtils.getInstance().put("purchase", purchased);
        Logger.i("result " + purchased + " " + basePlanId);
        startAppFlow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised after super.onCreate, before any ad is requested.
        MobileAds.initialize(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Raising stopped first means any navigation call after this point skips ads and goes to
        // the next screen.
        this.stopped = true;
        BillingManager.unregister(this);
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
            this.splashTimer = null;
        }
        this.pendingCallback = null;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = null;
    }

}
