// Stand-in for Google Mobile Ads (AdMob): LoadAdError under the name that the legacy ad code gives it.
package ads;

import com.google.android.gms.ads.LoadAdError;

/** A failed load; {@code code} is its error code. */
public final class LoadError extends LoadAdError {
    public final int code;

    public LoadError(LoadAdError error) {
        super(error.getCode(), error.getMessage(), error.getDomain(), error.getResponseInfo());
        this.code = error.getCode();
    }
}
