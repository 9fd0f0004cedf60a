// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdLoader (not served here).
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Loads one ad per request. The result comes on the main looper: a blank ad for any ad unit id, or
 * an invalid-request error for an empty one.
 */
public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAdLoadListener current = listener;
            if (current == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                current.onAdFailedToLoad(new AdRequestError(2, "Invalid request: empty ad unit id"));
            } else {
                current.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
