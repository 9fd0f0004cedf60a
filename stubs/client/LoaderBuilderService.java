// Stand-in for Google Mobile Ads (AdMob) internals: the engine side of AdLoader.Builder, as the legacy ad code names it.
package client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.zzbek;

import ads.AdLoaderWrapper;

/**
 * Builds a native ad loader on the stand-in's AdLoader: a loaded ad reaches the native listener as
 * an {@link sl}, whose clicks go to the ad listener.
 */
public final class LoaderBuilderService {
    private final AdLoader.Builder builder;
    private AdListenerAdapter adListener;

    LoaderBuilderService(Context context, String adUnitId) {
        this.builder = new AdLoader.Builder(context, adUnitId);
    }

    public void addNativeAdListener(tg listener) throws RemoteException {
        builder.forNativeAd(ad -> listener.listener.onNativeAdLoaded(new sl(adListener)));
    }

    /** The blank ads have no media, so the options change nothing. */
    public void setNativeOptions(zzbek options) throws RemoteException {
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        this.adListener = listener;
        builder.withAdListener(listener);
    }

    public AdLoaderWrapper.Service build() throws RemoteException {
        AdLoader loader = builder.build();
        return new AdLoaderWrapper.Service() {
            @Override
            public boolean isLoading() {
                return loader.isLoading();
            }

            @Override
            public void load(AdRequest request) {
                loader.loadAd(request);
            }
        };
    }
}
