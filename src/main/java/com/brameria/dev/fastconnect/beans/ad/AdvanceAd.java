/*
 * Loads and shows a native ad for one placement and keeps the result in the AdObject base class.
 * loadAd sets video and media aspect-ratio options and builds a loader through the ClientRegistry
 * factory. It registers a native-ad listener built on this instance and an AdListener for click,
 * close and failure, then starts the request and keeps the wrapper in adLoader so isLoading can
 * query it. setLoadedAd marks isLoaded and stores the ad; adIsAvailable then also needs an
 * unexpired cache time and no ad block. showAd does not draw the ad itself but opens
 * FullNativeAdActivity with the placement id.
 */
package com.brameria.dev.fastconnect.beans.ad;

import adlog.AdLog;

import admanager.AdManager;

import ads.AdLoaderWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import appcontext.AppContext;

import client.AdListenerAdapter;
import client.ClientFactory;
import client.ClientRegistry;
import client.FallbackLoaderService;
import client.FallbackLoaderStub;
import client.LoaderBuilderService;
import client.LoaderBuilderTask;

import com.brameria.dev.fastconnect.ad.FullNativeAdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.rj;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.zzbek;

import java.util.ArrayList;

import listeners.AdLoadedCallback;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class AdvanceAd extends AdObject<NativeAd> {
    /**
     * Null until loadAd has built a loader for a non-null placement id; while it is null isLoading
     * reports false.
     */
    private AdLoaderWrapper adLoader;
    /**
     * Set true by setLoadedAd once a native ad arrives; until then adIsAvailable returns false.
     */
    private boolean isLoaded;

    /**
     * Static entry point that forwards the loaded ad to setLoadedAd; the instance is passed
     * explicitly because the method is static.
     */
    public static void handleAdLoaded(AdvanceAd advanceAd, sl nativeAd) {
        setLoadedAd(advanceAd, nativeAd);
    }

    /**
     * Order matters: isLoaded and the ad item are set before onAdLoadSuccess runs, so anything
     * that base-class callback triggers already finds the ad stored and marked loaded.
     */
    private static final void setLoadedAd(AdvanceAd advanceAd, NativeAd ad) {
        Intrinsics.checkNotNullParameter(advanceAd, "this$0");
        Intrinsics.checkNotNullParameter(ad, "ad");
        advanceAd.isLoaded = true;
        advanceAd.setAdItem(ad);
        advanceAd.onAdLoadSuccess();
    }

    @Override
    public boolean adIsAvailable() {
        // All three must hold: less than getEXPIRED_TIME() ms since getCacheTime(), an ad has
        // loaded, and AdManager reports no block. For example, with a 3 600 000 ms expiry and a
        // cache time 1 000 000 ms ago, the age test passes because 1 000 000 < 3 600 000.
        if (System.currentTimeMillis() - getCacheTime() < getEXPIRED_TIME() && isLoaded) {
            // Reading the list makes sure AdManager's static state is initialized.
            ArrayList adList = AdManager.adList;
            if (!AdManager.isAdBlocked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        NativeAd adItem = getAdItem();
        // Only acts when an ad is stored; a RemoteException from the call on it is logged instead
        // of being propagated.
        if (adItem != null) {
            sl nativeAd = (sl) adItem;
            try {
                nativeAd.a.p();
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
        }
    }

    @Override
    public boolean isLoading() {
        AdLoaderWrapper loader = adLoader;
        boolean result = false;
        if (loader != null) {
            boolean loading;
            try {
                // A RemoteException from the service counts as not loading, so a failing remote
                // call never reports a request in flight.
                loading = loader.service.isLoading();
            } catch (RemoteException e) {
                AdLog.warn("Failed to check if ad is loading.", e);
                loading = false;
            }
            if ((loading ? 1 : 0) != 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void loadAd() {
        try {
            Logger.i("loadAd " + getAdPlace() + " " + getAdPlacementId());
            // Default video options are built and attached to the native ad options before the
            // aspect ratio is chosen.
            VideoOptions.Builder builder = new VideoOptions.Builder();
            VideoOptions videoOptions = builder.build();
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            // Style 1 selects media aspect ratio 0; every other style value falls back to 1.
            if (getAdStyle() == 1) {
                optionsBuilder.setMediaAspectRatio(0);
            } else {
                optionsBuilder.setMediaAspectRatio(1);
            }
            String adPlacementId = getAdPlacementId();
            AdLoaderWrapper loader = null;
            // With no placement id nothing is built, loader stays null and no request is sent.
            if (adPlacementId != null) {
                Context appContext = AppContext.instance;
                // The application context must be set before loadAd; Kotlin's
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                Context context = Preconditions.checkNotNull(appContext, "context cannot be null");
                ClientFactory loaderFactory = ClientRegistry.instance.factory;
                rj callbacks = new rj();
                loaderFactory.getClass();
                // The builder returned here must receive the listener, options and AdListener
                // before build() is called below, because only build() turns it into the loader
                // that runs the request.
                LoaderBuilderService nativeAdLoader = (LoaderBuilderService) new LoaderBuilderTask(loaderFactory, appContext, adPlacementId, callbacks).run(appContext, false);
                // Each setup step below catches its own RemoteException and only logs it, so one
                // failing step does not stop the later ones or the build.
                AdLoadedCallback loadListener = new AdLoadedCallback(4, this);
                try {
                    nativeAdLoader.addNativeAdListener(new tg(1, loadListener));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to add google native ad listener", e);
                }
                NativeAdOptions nativeAdOptions = optionsBuilder.build();
                try {
                    nativeAdLoader.setNativeOptions(new zzbek(nativeAdOptions));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to specify native ad options", e);
                }
                // Click and close are forwarded to the base class; loaded ads arrive through the
                // native-ad listener registered above, not through this AdListener.
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClicked() {
                        AdvanceAd.this.onAdClick();
                    }

                    @Override
                    public void onAdClosed() {
                        AdvanceAd.this.onAdClose();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Intrinsics.checkNotNullParameter(error, "p0");
                        Logger.i("id:" + AdvanceAd.this.getAdPlacementId() + " errorCode:" + error.getCode());
                        // The failed flag is set before onAdLoadFail so the base-class handler
                        // already sees it.
                        AdvanceAd.this.setLoadFailed(true);
                        AdvanceAd.this.onAdLoadFail(error);
                    }
                };
                try {
                    nativeAdLoader.setAdListener(new AdListenerAdapter(adListener));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to set AdListener.", e);
                }
                try {
                    // If build() throws a RemoteException, a wrapper around FallbackLoaderService
                    // is used instead, so once a placement id is present loader is never null and
                    // load is still called.
                    loader = new AdLoaderWrapper(context, nativeAdLoader.build());
                } catch (RemoteException e) {
                    AdLog.error("Failed to build AdLoader.", e);
                    FallbackLoaderStub fallbackCallbacks = new FallbackLoaderStub();
                    loader = new AdLoaderWrapper(context, new FallbackLoaderService(fallbackCallbacks));
                }
            }
            if (loader != null) {
                // Stored before load so isLoading can query this wrapper while the request runs.
                adLoader = loader;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                loader.load(requestBuilder.build());
            }
        } catch (Throwable thrown) {
            // Exceptions from the whole setup, including the missing-context case, reach the
            // caller unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void showAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the placement id is passed, under the extra key adId; the stored NativeAd is not
        // put into the intent.
        if (adIsAvailable()) {
            String adPlacementId = getAdPlacementId();
            if (adPlacementId != null) {
                // Reading the field makes sure FullNativeAdActivity's static state is initialized.
                int i = FullNativeAdActivity.STATE;
                try {
                    Intent intent = new Intent(activity, FullNativeAdActivity.class);
                    intent.putExtra("adId", adPlacementId);
                    // Any exception from starting the activity is caught and ignored, so showAd
                    // returns normally even when the launch fails.
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
