// Stand-in for Google Mobile Ads (AdMob) internals: the native ad options handed to an ad loader, as the legacy ad code names them.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/** The options of a native ad load. */
public final class zzbek {
    public final NativeAdOptions options;

    public zzbek(NativeAdOptions options) {
        this.options = options;
    }
}
