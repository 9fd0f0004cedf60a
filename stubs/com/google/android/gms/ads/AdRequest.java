// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest (not served here).
package com.google.android.gms.ads;

/** A load request; the stand-in's requests carry nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
