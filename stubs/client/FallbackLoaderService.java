// Stand-in for Google Mobile Ads (AdMob) internals: the loader used when building one failed, as the legacy ad code names it.
package client;

import com.google.android.gms.ads.AdRequest;

import ads.AdLoaderWrapper;

/** A loader that loads nothing and is never loading. */
public final class FallbackLoaderService implements AdLoaderWrapper.Service {
    public FallbackLoaderService(FallbackLoaderStub callbacks) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void load(AdRequest request) {
    }
}
