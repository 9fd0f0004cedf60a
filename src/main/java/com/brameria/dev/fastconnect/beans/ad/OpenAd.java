/*
 * Loads and shows an app-open ad for one placement and keeps it in the AdObject base class. loadAd
 * sends a plain AdRequest; on success the callback stamps the cache time, stores the ad, installs
 * a full-screen callback and then reports success. That callback keeps
 * AdManager.isFullScreenShowing set only while the ad is on screen and reports dismissal and show
 * failure to the base class. showAd checks availability, tells AdManager about the show and
 * presents the stored ad on the given activity.
 */
package com.brameria.dev.fastconnect.beans.ad;

import adlog.AdLog;

import admanager.AdManager;

import ads.FullScreenCallback;
import ads.ShowError;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import appopen.AppOpenAdItem;

import callbacks.LoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.r9_2;

import java.util.ArrayList;

import logging.Logger;

import runtime.RuntimeChecks;

import wrapper.WrappedObject;

public final class OpenAd extends AdObject<AppOpenAdItem> {
    /**
     * Backs both isLoading and getLoading; the failure, load, dismiss and show-failure callbacks
     * set it to false, and setLoading lets callers change it.
     */
    private boolean loading;

    @Override
    public boolean adIsAvailable() {
        // No loaded flag is checked here: availability rests on the cache time that onAdLoaded
        // stamps being within getEXPIRED_TIME() and on AdManager reporting no block.
        if (System.currentTimeMillis() - getCacheTime() < getEXPIRED_TIME()) {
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
    }

    public final boolean getLoading() {
        return loading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadAd() {
        try {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            String adPlacementId = getAdPlacementId();
            if (adPlacementId != null) {
                // A missing context is reported through RuntimeChecks.throwUninitialized; if that
                // call returns, throw null still ends loadAd with a NullPointerException.
                Context appContext = RuntimeChecks.instance;
                if (appContext == null) {
                    RuntimeChecks.throwUninitialized("instance");
                    throw null;
                }
                AppOpenAdItem.load(appContext, adPlacementId, adRequest, new LoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        RuntimeChecks.checkParameterNotNull(error, "error");
                        Logger.i("onAdFailedToLoad " + error.getMessage());
                        // Loading is cleared and the failed flag set before onAdLoadFail, so the
                        // base-class handler sees the final state.
                        OpenAd.this.setLoading(false);
                        OpenAd.this.setLoadFailed(true);
                        OpenAd.this.onAdLoadFail(error);
                    }

                    @Override
                    public void onAdLoaded(Object loaded) {
                        // The generic entry casts to AppOpenAdItem; any other loaded type fails
                        // with a ClassCastException here.
                        onAdLoaded((AppOpenAdItem) loaded);
                    }

                    public void onAdLoaded(AppOpenAdItem ad) {
                        RuntimeChecks.checkParameterNotNull(ad, "ad");
                        OpenAd.this.setLoading(false);
                        // This stamp starts the expiry window: loaded at time t and checked at t +
                        // 5 000 ms, the ad counts as available while 5 000 is below
                        // getEXPIRED_TIME().
                        OpenAd.this.setCacheTime(System.currentTimeMillis());
                        OpenAd.this.setAdItem(ad);
                        Logger.i("onAdLoaded " + ad);
                        ((r9_2) ad).b.a = new FullScreenCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                OpenAd.this.onAdClose();
                                OpenAd.this.setLoading(false);
                                ArrayList adList = AdManager.adList;
                                // Cleared here and on show failure, set in
                                // onAdShowedFullScreenContent, so the flag is true only while this
                                // ad is on screen.
                                AdManager.isFullScreenShowing = false;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(ShowError adError) {
                                RuntimeChecks.checkParameterNotNull(adError, "adError");
                                OpenAd.this.setLoading(false);
                                OpenAd.this.setLoadFailed(true);
                                // A show failure goes through the load-failure path with a null
                                // error, so onAdLoadFail has to accept null.
                                OpenAd.this.onAdLoadFail(null);
                                ArrayList adList = AdManager.adList;
                                AdManager.isFullScreenShowing = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                ArrayList adList = AdManager.adList;
                                AdManager.isFullScreenShowing = true;
                            }
                        };
                        OpenAd.this.onAdLoadSuccess();
                    }
                });
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void showAd(Activity activity) {
        RuntimeChecks.checkParameterNotNull(activity, "activity");
        try {
            Logger.i("adIsAvailable() " + adIsAvailable());
            if (adIsAvailable()) {
                ArrayList adList = AdManager.adList;
                // AdManager is told of the show before presentation starts, even if the remote
                // call below then fails.
                AdManager.onAdShow(this);
                Logger.i("show OpenAd ad ");
                AppOpenAdItem adItem = getAdItem();
                if (adItem != null) {
                    r9_2 adHolder = (r9_2) adItem;
                    try {
                        // The wrapped activity is sent with the same adHolder.b object whose field
                        // received the full-screen callback in loadAd; a RemoteException is
                        // logged, and other exceptions are caught and ignored below.
                        adHolder.a.o1(new WrappedObject(activity), adHolder.b);
                    } catch (RemoteException e) {
                        AdLog.remoteError("#007 Could not call remote method.", e);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
