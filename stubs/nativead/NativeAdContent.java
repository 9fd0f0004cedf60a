// Stand-in for Google Mobile Ads (AdMob): NativeAd under the name that the legacy ad code gives it.
package nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad; clicks go to the ad listener of its load. */
public abstract class NativeAdContent extends NativeAd {
    protected NativeAdContent(AdListener adListener) {
        super(adListener);
    }
}
