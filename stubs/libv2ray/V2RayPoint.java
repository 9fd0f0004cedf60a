// Stand-in for the V2Ray core libv2ray.V2RayPoint (gomobile AAR, not served here). It runs the config's socks
// inbounds as a plain SOCKS5 relay that connects straight to each requested target (no server protocol),
// counts the relayed bytes, and calls the app's callbacks (prepare, setup, status) when it starts and stops.
package libv2ray;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet supportSet;
    /**
     * This stub stores the flag and never reads it, and runLoop ignores preferIPv6 as well, unlike
     * the core, which uses both when it resolves names.
     */
    private final boolean asyncDns;
    private volatile boolean running;
    private String configureFileContent = "";
    private String domainName = "";
    private final List<ServerSocket> listeners = new ArrayList<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final AtomicLong uplink = new AtomicLong();
    private final AtomicLong downlink = new AtomicLong();

    V2RayPoint(V2RayVPNServiceSupportsSet supportSet, boolean asyncDns) {
        this.supportSet = supportSet;
        this.asyncDns = asyncDns;
    }

    public boolean getIsRunning() {
        return running;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String content) {
        this.configureFileContent = content;
    }

    /** The outbound server as "host:port" ("[v6]:port"). */
    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /** Opens the socks inbounds of the config, then lets the app set up its tunnel. */
    public void runLoop(boolean preferIPv6) throws Exception {
        synchronized (this) {
            if (running) {
                return;
            }
            JSONArray inbounds = new JSONObject(configureFileContent).optJSONArray("inbounds");
            try {
                for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
                    JSONObject inbound = inbounds.getJSONObject(i);
                    if (!"socks".equals(inbound.optString("protocol"))) {
                        continue;
                    }
                    InetAddress listen = InetAddress.getByName(inbound.optString("listen", "127.0.0.1"));
                    ServerSocket server = new ServerSocket(inbound.getInt("port"), 50, listen);
                    listeners.add(server);
                    Thread acceptor = new Thread(() -> accept(server), "v2ray-socks-" + server.getLocalPort());
                    acceptor.setDaemon(true);
                    acceptor.start();
                }
            } catch (IOException e) {
                closeAll();
                throw e;
            }
            running = true;
        }
        supportSet.prepare();
        supportSet.setup("");
        supportSet.onEmitStatus(0, "Running");
    }

    /**
     * Closes the inbounds and open connections and reports the status. The app stops its own
     * service (stopVpn calls this), so the core does not call back shutdown here: a restart after a
     * failed connection test (stop, then runLoop again) keeps the service.
     */
    public void stopLoop() throws Exception {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            closeAll();
        }
        supportSet.onEmitStatus(0, "Closed");
    }

    /** Bytes relayed in one direction ("uplink" or "downlink") since the last query; the counter is reset. */
    public long queryStats(String tag, String direct) {
        // The tag is ignored here, so any tag reads the one pair of counters for all relayed
        // bytes, unlike the library, which reads the traffic counter of the outbound named by the
        // tag.
        if ("uplink".equals(direct)) {
            return uplink.getAndSet(0);
        }
        if ("downlink".equals(direct)) {
            return downlink.getAndSet(0);
        }
        return 0;
    }

    /** Milliseconds a TCP connect to the configured server address takes. */
    public long measureDelay(String url) throws Exception {
        int colon = domainName.lastIndexOf(':');
        if (colon <= 0) {
            throw new IOException("no server address");
        }
        String host = domainName.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        int port = Integer.parseInt(domainName.substring(colon + 1));
        long start = System.nanoTime();
        // The url argument is ignored and no request passes through the proxy, unlike the library,
        // which times a fetch of that url through the running core.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 10000);
        }
        return (System.nanoTime() - start) / 1_000_000L;
    }

    private void closeAll() {
        for (ServerSocket server : listeners) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        listeners.clear();
        for (Socket socket : connections) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        connections.clear();
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread worker = new Thread(() -> serve(client), "v2ray-socks-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One SOCKS5 session: no authentication, CONNECT only. */
    private void serve(Socket client) {
        connections.add(client);
        // This socket is never handed to the support set's protect(), unlike the core, which
        // protects its outbound sockets so that their traffic bypasses the app's own VPN tunnel.
        Socket target = new Socket();
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.readUnsignedByte() != 5) {
                return;
            }
            in.readFully(new byte[in.readUnsignedByte()]);
            out.write(new byte[]{5, 0});
            if (in.readUnsignedByte() != 5) {
                return;
            }
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            String host;
            int addressType = in.readUnsignedByte();
            if (addressType == 1 || addressType == 4) {
                byte[] address = new byte[addressType == 1 ? 4 : 16];
                in.readFully(address);
                host = InetAddress.getByAddress(address).getHostAddress();
            } else if (addressType == 3) {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name, StandardCharsets.US_ASCII);
            } else {
                reply(out, 8);
                return;
            }
            int port = in.readUnsignedShort();
            if (command != 1) {
                reply(out, 7);
                return;
            }
            connections.add(target);
            try {
                target.connect(new InetSocketAddress(host, port), 10000);
            } catch (IOException e) {
                reply(out, 5);
                return;
            }
            reply(out, 0);
            Thread up = new Thread(() -> pipe(in, target, uplink), "v2ray-socks-up");
            up.setDaemon(true);
            up.start();
            pipe(target.getInputStream(), client, downlink);
            up.join();
        } catch (IOException | InterruptedException ignored) {
        } finally {
            close(target);
            close(client);
        }
    }

    private void pipe(InputStream from, Socket to, AtomicLong counter) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = from.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
                counter.addAndGet(n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static void reply(OutputStream out, int code) throws IOException {
        out.write(new byte[]{5, (byte) code, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
    }

    private void close(Socket socket) {
        connections.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
