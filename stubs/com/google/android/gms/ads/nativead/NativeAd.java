// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAd (not served here).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A blank native ad with the stand-in's plain texts. A click on its view (see NativeAdView) is
 * reported to the ad listener of the load, as clicked and then opened.
 */
public class NativeAd {
    private final AdListener adListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fixed here; a real ad returns its served headline.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A blank ad from the ad stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** What served the ad: the stand-in itself. */
    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    void performClick() {
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
