// Stand-in for Google Mobile Ads (AdMob): AdLoader under the name that the legacy ad code gives it.
package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

import adlog.AdLog;

/** Loads ads through the loader service that an ad loader builder built. */
public final class AdLoaderWrapper {
    public final Service service;

    public AdLoaderWrapper(Context context, Service service) {
        this.service = service;
    }

    public void load(AdRequest request) {
        try {
            service.load(request);
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }

    /** The engine side of a loader. */
    public interface Service {
        boolean isLoading() throws RemoteException;

        void load(AdRequest request) throws RemoteException;
    }
}
