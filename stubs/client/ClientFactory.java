// Stand-in for Google Mobile Ads (AdMob) internals: the factory of the SDK's clients, as the legacy ad code names it.
package client;

/** Ad loader builders are made from it (see LoaderBuilderTask); the stand-in's are all local. */
public final class ClientFactory {
}
