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

import com.blankj.utilcode.util.e_2;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlanix.superconnect.R;

import d5.ConsentHelper;
import d5.ResultCallback;

import runtime.KotlinIntrinsics;

import g9.g_2;

import h8.DateUtils;

import j0.b_2;

import java.util.Calendar;
import java.util.Locale;

import p2.PermissionRequest;

import qb.v5_2;

import s0.ResultConsumer;

import app.action.AdClickListener;
import app.action.BaseClickListener;
import app.action.DialogClickListener;
import app.action.ProviderFactory;
import app.action.SplashAdCallback;
import app.action.SplashCountDownTimer;
import app.action.SplashFlowLambda;
import app.action.SplashWaitCoroutine;
import app.action.PreloadAdCoroutine;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import ud.a0_2;
import ud.i0_2;

import w4.ActivityBinding;

import lazy.LazyValue;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

/**
 * Splash screen that checks the region, requests notification permission, preloads ads and then
 * routes to the next screen; ConsentHelper reports back through ResultCallback.
 */
public final class SplashActivity extends BaseActivity<ActivityBinding> implements ResultCallback {
    public ActivitySplashBinding binding;
    public final long timeoutMillis = 12000L;
    public final long countdownMillis = 12000L;
    public boolean navigating;
    public SplashCountDownTimer splashTimer;
    public CountDownTimer countdownTimer;
    public boolean stopped;
    public boolean started;
    public final LazyValue lazyState = v5_2.i0(new ProviderFactory(this, 4));
    public SplashAdCallback pendingCallback = new SplashAdCallback(this, 1);
    public final SplashAdCallback splashAdCallback = new SplashAdCallback(this, 4);
    public final SplashAdCallback consentCallback = new SplashAdCallback(this, 5);

    /**
     * Navigation guard: the navigating flag makes this run once, whether it is reached from the
     * timer or from an ad callback.
     */
    public static final void navigateOnResult(SplashActivity activity, int code) {
        if (activity.navigating) return;
        activity.navigating = true;

        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.countdownTimer = null;
        Logger.info("!isStop " + activity.stopped);
        // After onDestroy has set stopped, no ad is shown and the next screen opens at once.
        if (activity.stopped) {
            activity.openNextScreen();
            return;
        }

        if (activity.splashTimer != null) {
            activity.splashTimer.cancel();
            activity.splashTimer = null;
        }

        // With no interstitial showing and no native ad ready there is nothing to display, so the
        // flow goes straight on.
        if (!InterstitialAdManager.isInterstitialShowing() && !InterstitialAdManager.isNativeReady()) {
            activity.openNextScreen();
        } else if (code == 0) {
            InterstitialAdManager.showAd(activity);
        } else if (code == 1) {
            InterstitialAdManager.showReadyAd(true, activity);
        } else {
            if (InterstitialAdManager.isNativeReady()) {
                InterstitialAdManager.showAd(activity);
            } else if (InterstitialAdManager.isInterstitialShowing()) {
                InterstitialAdManager.showReadyAd(true, activity);
            } else {
                activity.openNextScreen();
            }
        }
        // The close listener is replaced on every call, including the direct-navigation branches.
        AdManager.closeListener = new BaseClickListener(activity, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initViews() {
        g_2 systemBars = g_2.o(this);
        systemBars.g();
        int color = b_2.getColor(systemBars.b, R.color.nav_select);
        systemBars.i.c = color;
        systemBars.l(R.color.nav_select);
        systemBars.m(true);
        systemBars.c(true);
        systemBars.e();
        this.binding = ActivitySplashBinding.bind(getRootView());

        // Stored mode 0 forces light and 1 forces dark; any other value leaves the current default
        // night mode as it is.
        int savedMode = e_2.b().d("THEME_MODE", 0);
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

        // Registration here is paired with the unregister call in onDestroy.
        ConsentHelper.register(this);
    }

    @Override
    public final void setupListeners() {
        v5_2.g0(a0_2.w(this), null, null, new SplashWaitCoroutine(this, null), 3);
    }

    /**
     * Returns false and shows a dialog that cannot be dismissed when the detected country is in
     * the prohibited list; an unknown country counts as allowed.
     */
    public final boolean checkCountryAllowed() {
        RemoteConfigClient config = RemoteConfigClient.instance;
        String[] prohibited = new String[]{"cn"};
        String countryCode = null;
        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephony.getSimCountryIso();
            // The SIM country is used first. The network country is used only as a fallback on
            // non-CDMA phones, where it is read from the network.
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
        // A null countryCode never equals "cn", so a failed or missing lookup lets the flow
        // continue.
        boolean blocked = prohibited[0].equals(countryCode);
        if (blocked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Prohibited Area")
                    .setMessage("We cannot provide services in your country.")
                    .setCancelable(false)
                    .setPositiveButton("EXIT", new DialogClickListener(this, 1));
            builder.create().show();
            return false;
        }
        return true;
    }

    /**
     * Unlike navigateOnResult, this sets navigating only after the stop and timer checks, so the
     * early return on stopped leaves the flag false.
     */
    public final void showAdThenNext() {
        if (this.navigating) return;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = null;
        Logger.info("!isStop " + this.stopped);
        if (this.stopped) {
            openNextScreen();
            return;
        }
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
            this.splashTimer = null;
        }

        int resultCode = AdManager.showAdIfReady(this);
        this.navigating = true;
        Logger.info("!start code " + resultCode);
        // Result 0 opens the next screen right away; other codes leave navigation to the close
        // listener set below.
        if (resultCode == 0) {
            openNextScreen();
        }
        AdManager.closeListener = new AdClickListener(this, resultCode, 1);
    }

    /**
     * Runs at most once per activity; later consent or purchase callbacks find started set and do
     * nothing.
     */
    public final void startAppFlow() {
        if (!checkCountryAllowed()) {
        } else {
            Logger.info("!start1");
            if (this.started) {
            } else {
                this.started = true;
                // POST_NOTIFICATIONS is a runtime permission only from API 33, and any failure in
                // requesting it is ignored so the splash flow still continues.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        PermissionRequest permissionRequest = new PermissionRequest(this);
                        permissionRequest.permission("android.permission.POST_NOTIFICATIONS");
                        permissionRequest.request(new ResultConsumer(5));
                    } catch (Exception ignored) {
                    }
                }

                // Ad preload runs on a separate dispatcher in parallel with the splash flow
                // coroutine started below.
                v5_2.g0(a0_2.w(this), i0_2.b, null, new PreloadAdCoroutine(this, null), 2);

                Logger.info("!start2");
                v5_2.g0(a0_2.w(this), null, null, new SplashFlowLambda(this, null), 3);
            }
        }
    }

    public final void openNextScreen() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        // Returning users may be shown the pro screen on top of MainActivity once dayThreshold
        // days have passed since it was last shown.
        if (e_2.b().a("key_guide")) {
            int savedDay = e_2.b().d("key_pro_today", 0);
            e_2 prefs = e_2.b();
            int dayThreshold = prefs.d("key_pro_which_day", 3);
            // A stored threshold of 0 is treated as unset and falls back to 3 days.
            if (dayThreshold == 0) dayThreshold = 3;

            boolean proPassed = DateUtils.isDaysPassed(savedDay, dayThreshold);

            Logger.info("! before \ntoday:" + savedDay + " \n 是否过了三天:" + proPassed);
            if (proPassed) {
                NativeAd nativeAd = AdManager.nativeAd;
                if (!AdManager.isPurchased()) {

                    // Only the day-of-year is stored, so the value has no year; for example 5
                    // after 360 depends on how DateUtils handles the year rollover.
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    e_2.b().g(currentDay, "key_pro_today");
                    startActivity(new Intent(this, MainActivity.class));
                    // MainActivity is started first so it stays underneath when the pro screen is
                    // closed.
                    ProActivity.Companion.start(this);

                    int savedDayAfter = e_2.b().d("key_pro_today", 0);
                    boolean proPassedAfter = DateUtils.isDaysPassed(savedDayAfter, dayThreshold);
                    Logger.info("! after \ntoday:" + savedDayAfter + " \n 是否过了三天:" + proPassedAfter);
                    finish();
                    return;
                }
            }

            startActivity(new Intent(this, MainActivity.class));
        } else {
            // First-time users see the language picker only when the stored flag equals exactly 1;
            // the default -1 skips it.
            int languageEnable = e_2.b().d("key_language_enable", -1);
            Logger.info("languageEnable " + languageEnable);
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
        Logger.info("code " + code);
        // Code 3 is only logged; startAppFlow still runs for every code.
        if (code == 3) {
            Logger.info("请联系客服！");
        }
        startAppFlow();
    }

    @Override
    public final void onPurchaseResult(String basePlanId, boolean purchased) {
        KotlinIntrinsics.checkNotNullParameter(basePlanId, "basePlanId");
        NativeAd nativeAd = AdManager.nativeAd;
        // The purchase flag is saved before the flow starts, so that openNextScreen reads the
        // updated value.
        e_2.b().i("purchase", purchased);
        Logger.info("result " + purchased + " " + basePlanId);
        startAppFlow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The stopped flag makes any later navigation call skip ads and open the next screen
        // directly.
        this.stopped = true;
        ConsentHelper.unregister(this);
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
            this.splashTimer = null;
        }
        // Clearing pendingCallback drops its reference to this activity.
        this.pendingCallback = null;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = null;
    }

}
