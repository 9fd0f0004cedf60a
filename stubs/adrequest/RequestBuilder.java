// Stand-in for Google Mobile Ads (AdMob): AdRequest.Builder under the name that the legacy ad code gives it.
package adrequest;

import com.google.android.gms.ads.AdRequest;

/** Builds a plain ad request; the stand-in's requests carry nothing, whatever the flags. */
public final class RequestBuilder extends AdRequest.Builder {
    public RequestBuilder(int flags) {
    }
}
