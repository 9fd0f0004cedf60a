// Stand-in for Google Mobile Ads (AdMob) internals: the mediation adapter callbacks of an ad loader, as the legacy ad code names them.
package com.google.android.gms.internal.ads;

/** The stand-in serves its ads itself, so a loader's adapter callbacks carry nothing. */
public final class rj {
}
