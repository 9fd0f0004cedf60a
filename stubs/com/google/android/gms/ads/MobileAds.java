// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds (not served here).
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK entry point; initialising only records that it was done. */
public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
