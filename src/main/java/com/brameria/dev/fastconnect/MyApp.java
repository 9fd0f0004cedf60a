/*
 * Application class that sets up logging, the WebView data directory in secondary processes, the
 * ads SDK, MMKV, the locale default, and extra lifecycle and component callbacks. It also tracks
 * whether the app is in the background by counting started activities in activityCount and the
 * static inBackground flag. When an activity starts after a background period, it opens
 * LoadingAdActivity if an ad is ready, or starts loading ads if not. This is skipped over
 * LanguageActivity and LoadingAdActivity and when AdManager reports a purchase.
 */
package com.brameria.dev.fastconnect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.webkit.WebView;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.formatter.border.DefaultBorderFormatter;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.printer.AndroidPrinter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.yandex.mobile.ads.common.MobileAds;

import kotlin.jvm.internal.Intrinsics;

import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter;

import init.InitListener;

import app.action.ProviderFactory;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import callbacks.AppActivityCallbacks;
import callbacks.AppComponentCallbacks;

import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter;

import appcontext.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Logger;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;

import com.brameria.dev.fastconnect.viewmodel.MainViewModel;

import app.netcheck.RemoteConfigClient;

public final class MyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set to true when the started-activity count drops to zero. It is cleared again on the next
     * start or by onActivityDestroyed.
     */
    public static boolean inBackground;
    public static MyApp instance;
    public int activityCount;
    /**
     * Built on the first getValue call, from ProviderFactory with code 2.
     */
    public final Lazy<MainViewModel> lazyValue = (Lazy) LazyKt.lazy(new ProviderFactory(this, 2));

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        // Returning from background: maybe show an ad
        if (inBackground) {
            boolean shouldLoadAd = false;
            
            // No ad over LanguageActivity or LoadingAdActivity
            if (!(activity instanceof LanguageActivity) && !(activity instanceof LoadingAdActivity)) {
                shouldLoadAd = true;
            }
            
            if (shouldLoadAd) {
                NativeAd nativeAd = AdManager.nativeAd;
                if (!AdManager.isPurchased()) {
                    RemoteConfigClient remoteConfig = RemoteConfigClient.instance;
                    
                    // This branch uses InterstitialAdManager, while the other branch uses
                    // AdManager's mixed ads. In both, nothing happens while an ad is already
                    // showing.
                    if (RemoteConfigClient.isRussian()) {
                        if (!InterstitialAdManager.adShowing) {
                            // When neither ad type is ready, ads are preloaded for a later return
                            // and this return shows nothing.
                            if (!InterstitialAdManager.isInterstitialReady() && !InterstitialAdManager.isAppOpenReady()) {
                                InterstitialAdManager.preloadAll(activity);
                            } else {
                                Intent intent = new Intent(activity, LoadingAdActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    } else {
                        if (!AdManager.isInterstitialShowing) {
                            if (AdManager.mixedReady) {
                                Intent intent = new Intent(activity, LoadingAdActivity.class);
                                activity.startActivity(intent);
                            } else {
                                // Loads both mixed and native ads, with null passed as the second
                                // argument.
                                AdManager.loadMixedAds(activity, null);
                                AdManager.loadNativeAd(activity, null);
                            }
                        }
                    }
                }
            }
        }
        
        inBackground = false;
        activityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        // Switching screens starts the new activity before the old one stops, so the count goes 1,
        // 2, 1 and never reaches zero. Only leaving the app drops it to zero.
        activityCount--;
        
        // No activity left started: the app went to background
        if (activityCount == 0) {
            inBackground = true;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        
        instance = this;
        
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullParameter(applicationContext, "<set-?>");
        AppContext.instance = applicationContext;
        
        // Logger configuration
        LogConfiguration.Builder builder = new LogConfiguration.Builder();
        builder.logLevel(Integer.MAX_VALUE);
        builder.tag("FREE");
        builder.enableThreadInfo();
        builder.enableStackTrace(null, 1);
        builder.enableBorder();
        
        builder.threadFormatter(new DefaultThreadFormatter());
        builder.stackTraceFormatter(new DefaultStackTraceFormatter());
        builder.borderFormatter(new DefaultBorderFormatter());
        
        LogConfiguration config = builder.build();
        Printer[] printers = new Printer[]{new AndroidPrinter()};
        
        // A repeated initialization only logs a warning and then continues.
        if (Logger.initialized) {
            Platform.get().warn("XLog is already initialized, do not initialize again");
        }
        
        Logger.initialized = true;
        
        PrinterSet printerSet = new PrinterSet(printers);
        XLog.init(config, printerSet);
        // Logger's provider is built with the tag "FREE" configured above.
        Logger.loggerProvider = XLog.tag(config.tag).build();
        
        // This class receives its own activity callbacks, and AppActivityCallbacks is registered
        // later as a second listener.
        this.registerActivityLifecycleCallbacks(this);
        
        // WebView fix
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = this.getPackageName();
            if (!packageName.equals(processName)) {
                StringBuilder sb = new StringBuilder();
                sb.append(Application.getProcessName());
                sb.append(".webview");
                processName = sb.toString();

                WebView.setDataDirectorySuffix(processName);
            }
        }
        
        // Initialize ads
        MobileAds.initialize(this, new InitListener(3));
        
        MMKV.initialize(this);
        
        RemoteConfigClient remoteConfig = RemoteConfigClient.instance;
        this.getApplicationContext();
        
        this.registerComponentCallbacks(new AppComponentCallbacks());
        
        Resources res = this.getResources();
        Configuration configuration = res.getConfiguration();

        // Use the current configuration's locales as the default
        LocaleList locales = configuration.getLocales();
        // Uses the launch configuration's locale list as the process default.
        LocaleList.setDefault(locales);

        this.registerActivityLifecycleCallbacks(new AppActivityCallbacks());

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new InitListener(4));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // If the last activity is destroyed after being stopped (count 0), the flag is cleared, so
        // the next launch does not count as a return from the background.
        if (this.activityCount == 0) {
            inBackground = false;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }
}
