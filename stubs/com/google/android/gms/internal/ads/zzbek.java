// Stand-in for Google Mobile Ads (AdMob) internals: the native ad options handed to an ad loader, as the legacy ad code names them.
package com.google.android.gms.internal.ads;

import nativeconfig.NativeOptions;

/** The options of a native ad load. */
public final class zzbek {
    public final NativeOptions options;

    public zzbek(NativeOptions options) {
        this.options = options;
    }
}
