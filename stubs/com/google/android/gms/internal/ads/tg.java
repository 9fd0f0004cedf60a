// Stand-in for Google Mobile Ads (AdMob) internals: the loaded-native-ad listener of an ad loader, as the legacy ad code names it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Wraps the listener that a loaded native ad is handed to. */
public final class tg {
    public final int kind;
    public final NativeAd.OnNativeAdLoadedListener listener;

    public tg(int kind, NativeAd.OnNativeAdLoadedListener listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
