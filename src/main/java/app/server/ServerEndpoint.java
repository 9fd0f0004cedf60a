/*
 * Immutable holder that pairs a server URL with an endpoint provider and a name.
 */
package app.server;

import endpoint.EndpointProvider;

import java.net.URL;

public final class ServerEndpoint {
    public final URL url;
    public final EndpointProvider provider;
    public final String name;

    public ServerEndpoint(URL url, EndpointProvider provider, String name) {
        this.url = url;
        this.provider = provider;
        this.name = name;
    }
}
