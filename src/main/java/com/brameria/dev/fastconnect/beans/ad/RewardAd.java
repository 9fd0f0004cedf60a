/*
 * Loads and shows a rewarded ad for one placement and keeps it in the AdObject base class. loadAd
 * requests the ad; on success it stamps the cache time, stores the ad, installs a full-screen
 * callback that forwards click and dismiss to the base class, and then reports success. showAd
 * needs both an available ad and a reward listener set through setOnUserEarnedRewardListener, and
 * hands that listener to the ad's show call.
 */
package com.brameria.dev.fastconnect.beans.ad;

import admanager.AdManager;

import ads.FullScreenCallback;
import ads.RewardListener;

import android.app.Activity;
import android.content.Context;

import callbacks.LoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.io_2;

import java.util.ArrayList;

import logging.Logger;

import rewarded.RewardedAdItem;

import runtime.RuntimeChecks;

public final class RewardAd extends AdObject<RewardedAdItem> {
    /**
     * Read by isLoading and getLoading; the failure, load and dismiss callbacks set it to false.
     */
    private boolean loading;
    /**
     * Must be set before showAd: while it is null showAd does nothing, not even reporting the show
     * to AdManager.
     */
    private RewardListener onUserEarnedRewardListener;

    @Override
    public boolean adIsAvailable() {
        // Availability depends only on the cache time stamped in onAdLoaded being within
        // getEXPIRED_TIME() and on AdManager reporting no block.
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

    public final RewardListener getOnUserEarnedRewardListener() {
        return onUserEarnedRewardListener;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadAd() {
        try {
            String adPlacementId = getAdPlacementId();
            // No placement id means no request and no callbacks.
            if (adPlacementId != null) {
                Logger.i("load reward " + adPlacementId);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                Context appContext = RuntimeChecks.instance;
                if (appContext == null) {
                    // If throwUninitialized returns, throw null still stops loadAd with a
                    // NullPointerException.
                    RuntimeChecks.throwUninitialized("instance");
                    throw null;
                }
                RewardedAdItem.load(appContext, adPlacementId, adRequest, new LoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        RuntimeChecks.checkParameterNotNull(error, "error");
                        // Loading is cleared and the failed flag set before onAdLoadFail, so the
                        // base-class handler sees both.
                        RewardAd.this.setLoading(false);
                        RewardAd.this.setLoadFailed(true);
                        RewardAd.this.onAdLoadFail(error);
                    }

                    @Override
                    public void onAdLoaded(Object loaded) {
                        onAdLoaded((RewardedAdItem) loaded);
                    }

                    public void onAdLoaded(RewardedAdItem ad) {
                        RuntimeChecks.checkParameterNotNull(ad, "ad");
                        RewardAd.this.setLoading(false);
                        // The stamp starts the expiry window; with a 10 000 ms expiry, an ad
                        // loaded 2 000 ms ago is still available because 2 000 < 10 000.
                        RewardAd.this.setCacheTime(System.currentTimeMillis());
                        RewardAd.this.setAdItem(ad);
                        ((io_2) ad).c.a = new FullScreenCallback() {
                            @Override
                            public void onAdClicked() {
                                RewardAd.this.onAdClick();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                RewardAd.this.onAdClose();
                                RewardAd.this.setLoading(false);
                                ArrayList adList = AdManager.adList;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                ArrayList adList = AdManager.adList;
                            }
                        };
                        RewardAd.this.onAdLoadSuccess();
                    }
                });
            }
        } catch (Throwable thrown) {
            // Exceptions from the setup above reach the caller unchanged.
            throw rethrow(thrown);
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setOnUserEarnedRewardListener(RewardListener onUserEarnedRewardListener) {
        this.onUserEarnedRewardListener = onUserEarnedRewardListener;
    }

    @Override
    public void showAd(Activity activity) {
        RuntimeChecks.checkParameterNotNull(activity, "activity");
        try {
            if (adIsAvailable()) {
                ArrayList adList = AdManager.adList;
                // The listener is read once into a local, so the show uses the same listener that
                // passed the null check.
                RewardListener onUserEarnedRewardListener = this.onUserEarnedRewardListener;
                if (onUserEarnedRewardListener != null) {
                    RewardedAdItem adItem = getAdItem();
                    if (adItem != null) {
                        // onAdShow is reported only when the ad is shown.
                        AdManager.onAdShow(this);
                        // An exception from the show call is caught below and ignored, after
                        // onAdShow has already been reported.
                        adItem.show(activity, onUserEarnedRewardListener);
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
