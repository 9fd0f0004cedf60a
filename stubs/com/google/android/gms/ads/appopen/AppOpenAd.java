// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.appopen.AppOpenAd (not served here).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A blank app-open ad. A load answers on the main looper: a blank ad for any ad unit id, or an
 * invalid-request error for an empty one. Showing it reports shown and impression, then dismissed
 * on the main looper; an ad shows once.
 */
public class AppOpenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected AppOpenAd() {
    }

    /** The orientation (1 portrait, 2 landscape) changes nothing in a blank ad. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID.", "com.google.android.gms.ads", null));
            } else {
                loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shownCallback = callback;
        if (shown) {
            if (shownCallback != null) {
                shownCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        if (shownCallback != null) {
            shownCallback.onAdShowedFullScreenContent();
            shownCallback.onAdImpression();
        }
        // Dismissed follows at once here; with Google Mobile Ads it comes when the user closes the
        // ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback current = callback;
            if (current != null) {
                current.onAdDismissedFullScreenContent();
            }
        });
    }

    /** The result of one app-open ad load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
