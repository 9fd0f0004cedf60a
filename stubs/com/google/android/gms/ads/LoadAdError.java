// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError (not served here).
package com.google.android.gms.ads;

/** A failed load, with the response it came with. */
public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
