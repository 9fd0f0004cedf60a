// Stand-in for Google Mobile Ads (AdMob): AdRequest under the name that the legacy ad code gives it.
package ads;

import adrequest.RequestBuilder;

import com.google.android.gms.ads.AdRequest;

/** A load request. */
public final class LoadRequest extends AdRequest {
    public LoadRequest(RequestBuilder builder) {
        super(builder);
    }
}
