// Stand-in for Google Mobile Ads (AdMob) internals: the registry of the SDK's client factories, as the legacy ad code names it.
package client;

/** Holds the factory that ad loaders are built with. */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory factory = new ClientFactory();

    private ClientRegistry() {
    }
}
