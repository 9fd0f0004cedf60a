package listeners;

import com.brameria.dev.fastconnect.beans.ad.AdvanceAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.sl;

/** Hands a loaded native ad to the legacy AdvanceAd that asked for it (kind 4). */
public final class AdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    private final AdvanceAd advanceAd;

    /** kind: the case of the merged callback; only the legacy native ad's (4) is called. */
    public AdLoadedCallback(int kind, AdvanceAd advanceAd) {
        this.advanceAd = advanceAd;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The cast throws ClassCastException if the ad is not an sl.
        AdvanceAd.handleAdLoaded(advanceAd, (sl) ad);
    }
}
