// Stand-in for Google Mobile Ads (AdMob) internals: the callbacks of the fallback loader, as the legacy ad code names them.
package client;

/** The fallback loader reports nothing, so its callbacks carry nothing. */
public final class FallbackLoaderStub {
}
