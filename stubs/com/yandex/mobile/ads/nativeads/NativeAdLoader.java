// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdLoader (not served here).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Loads one native ad per request. The result comes on the main looper: a blank native ad for any
 * ad unit id, or an invalid-request error for an empty one.
 */
public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdLoadListener current = listener;
            if (current == null) {
                return;
            }
            // Any non-empty ad unit id succeeds here without a network request, unlike the real
            // loader.
            if (adUnitId == null || adUnitId.isEmpty()) {
                current.onAdFailedToLoad(new AdRequestError(2, "Invalid request: empty ad unit id"));
            } else {
                current.onAdLoaded(new NativeAd());
            }
        });
    }
}
