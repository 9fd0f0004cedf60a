// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener (not served here).
package com.google.android.gms.ads;

/** Events of an ad loaded through an AdLoader; every method may be overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
