// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.ResponseInfo (not served here).
package com.google.android.gms.ads;

/** What served a load; the stand-in serves its ads itself, through no mediation adapter. */
public class ResponseInfo {
    /** The class name of the mediation adapter that served the ad; none here. */
    public String getMediationAdapterClassName() {
        return "";
    }

    @Override
    public String toString() {
        return "{ \"Mediation Adapter Class Name\": \"" + getMediationAdapterClassName() + "\" }";
    }
}
