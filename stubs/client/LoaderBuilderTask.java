// Stand-in for Google Mobile Ads (AdMob) internals: the task that makes an ad loader builder, as the legacy ad code names it.
package client;

import android.content.Context;

import com.google.android.gms.internal.ads.rj;

/** Makes the builder of an ad loader for one ad unit. */
public final class LoaderBuilderTask {
    private final String adUnitId;

    public LoaderBuilderTask(ClientFactory factory, Context context, String adUnitId, rj callbacks) {
        this.adUnitId = adUnitId;
    }

    /** The builder (a LoaderBuilderService); the stand-in builds it locally, never remotely. */
    public Object run(Context context, boolean remote) {
        return new LoaderBuilderService(context, adUnitId);
    }
}
