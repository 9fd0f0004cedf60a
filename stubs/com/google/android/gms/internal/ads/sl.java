// Stand-in for Google Mobile Ads (AdMob) internals: the native ad that an ad loader hands on, as the legacy ad code names it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded blank native ad; {@code a} is its engine side, whose {@code p()} releases it. */
public final class sl extends NativeAd {
    public final Engine a = new Engine();

    public sl(AdListener adListener) {
        super(adListener);
    }

    public static final class Engine {
        /** Releases the ad; a blank ad holds nothing to release. */
        public void p() throws RemoteException {
        }
    }
}
