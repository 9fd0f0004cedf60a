// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdLoadCallback (not served here).
package com.google.android.gms.ads;

/** The result of one full-screen ad load. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
