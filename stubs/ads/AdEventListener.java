// Stand-in for Google Mobile Ads (AdMob): AdListener under the name that the legacy ad code gives it.
package ads;

/** Events of an ad loaded through an ad loader; every method may be overridden. */
public abstract class AdEventListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadError error) {
    }
}
