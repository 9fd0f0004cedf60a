// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.MobileAds (not served here).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK entry point; initialising reports completion on the main looper. */
public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        // Nothing is set up here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationCompleted();
            }
        });
    }
}
