// Stand-in for Google Mobile Ads (AdMob) internals: the adapter from AdListener to the loader's listener, as the legacy ad code names it.
package client;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Hands a loader's ad events on to the legacy ad's listener. */
public final class AdListenerAdapter extends AdListener {
    private final AdListener listener;

    public AdListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
