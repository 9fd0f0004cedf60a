// Stand-in for the app's backend and the outside services it calls (not reachable here): the config hosts
// (/getconf, /getAds, /getAnnouncements, /getGroupList, /getService), the git config page, the report
// endpoints (/report_duration, /hb, /report_failure, the report page), the IP-info services (ipinfo-style
// and ip-api-style), the connectivity probes, the ndt7 speed test (/ndt7/download, /ndt7/upload), and a Nuts server that completes the Nuts handshake.
// It serves the data files in stubs/backend/, encrypting with AES-GCM where the app decrypts, and
// records every request it gets.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** The port res/raw/api_config and res/raw/lookup_hosts point at. */
    public static final int PORT = 18765;
    /** The Nuts server's port (res/raw/nuts_index). */
    public static final int NUTS_PORT = 18766;
    /** The app's cipher key when none is stored (RemoteConfigClient.getCipherKey); its first 32 bytes are the AES key. */
    public static final String CIPHER_KEY = "YOUR_CONFIG_CIPHER_KEY_PLACEHOLDER_VALUE";

    private final File dataDir;
    private final HttpServer server;
    private final ServerSocket nutsServer;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(File dataDir, int port, int nutsPort) throws IOException {
        this.dataDir = dataDir;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        nutsServer = new ServerSocket(nutsPort, 50, loopback);
    }

    /** Starts the server on 127.0.0.1 with the data files of dataDir (stubs/backend). */
    public static BackendServer start(File dataDir, int port, int nutsPort) throws IOException {
        BackendServer backend = new BackendServer(dataDir, port, nutsPort);
        backend.server.start();
        Thread nuts = new Thread(backend::acceptNuts, "backend-nuts");
        nuts.setDaemon(true);
        nuts.start();
        return backend;
    }

    public static BackendServer start() throws IOException {
        return start(new File("stubs/backend"), PORT, NUTS_PORT);
    }

    /** Every request so far as "METHOD /path?query", oldest first (Nuts sessions as "NUTS <first line>"). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The recorded requests whose path starts with the given one. */
    public List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        for (String request : requests()) {
            if (request.substring(request.indexOf(' ') + 1).startsWith(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
        try {
            nutsServer.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : ""));
        exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
        try {
            switch (path) {
                case "/getconf":
                    send(exchange, 200, read("conf.json"));
                    break;
                case "/getAds":
                    send(exchange, 200, read("ads.json"));
                    break;
                case "/getAnnouncements":
                    send(exchange, 200, read("announcements.json"));
                    break;
                case "/getGroupList":
                    send(exchange, 200, read("groups.json"));
                    break;
                case "/getService":
                    send(exchange, 200, encrypt(read("service.json"), CIPHER_KEY));
                    break;
                case "/git/api_config":
                    send(exchange, 200, encrypt(read("api_config.json"), CIPHER_KEY));
                    break;
                case "/nuts/config":
                    send(exchange, 200, encrypt(read("nuts_config.json"), CIPHER_KEY));
                    break;
                case "/ipinfo/json":
                    send(exchange, 200, read("ipinfo.json"));
                    break;
                case "/ip-api/json/":
                case "/ip-api/json":
                    send(exchange, 200, read("ip-api.json"));
                    break;
                case "/ndt7/download":
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                            out.write(new byte[64 * 1024]);
                        }
                    }
                    break;
                case "/ndt7/upload":
                    send(exchange, 200, "ok");
                    break;
                case "/report_duration":
                case "/hb":
                case "/report_failure":
                case "/report/info.php":
                    send(exchange, 200, "ok");
                    break;
                case "/generate_204":
                case "/probe/generate_204":
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                    break;
                default:
                    send(exchange, 404, "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The form the app decrypts (RemoteConfigClient.decryptAes): "base64(ciphertext and tag),hex(iv),hex(tag)",
     * AES-GCM with a 128-bit tag and the first 32 bytes of the key.
     */
    public static String encrypt(String plain, String key) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] keyBytes = java.util.Arrays.copyOfRange(key.getBytes(StandardCharsets.UTF_8), 0, 32);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] tag = java.util.Arrays.copyOfRange(sealed, sealed.length - 16, sealed.length);
        return Base64.getEncoder().encodeToString(sealed) + "," + hex(iv) + "," + hex(tag);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * The Nuts server side of NutsVPNService.handshake: it reads the client's request, answers
     * "a,b,saltSize" in a Content-Length framed reply, then reads (and drops) the client's frames
     * until the client closes.
     */
    private void acceptNuts() {
        while (!nutsServer.isClosed()) {
            try {
                Socket socket = nutsServer.accept();
                Thread session = new Thread(() -> serveNuts(socket), "backend-nuts-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveNuts(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String request = readHead(in);
            requests.add("NUTS " + request.split("\r\n", 2)[0]);
            String body = "1,1,4";
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body)
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // frames from the client are read and dropped
            }
        } catch (IOException ignored) {
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    /**
     * "encrypt FILE" prints FILE in the app's encrypted form (how res/raw/api_config, loacal_config and
     * nuts_index are made); with no arguments the server runs until killed.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("encrypt")) {
            String plain = new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8).trim();
            System.out.println(encrypt(plain, CIPHER_KEY));
            return;
        }
        start();
        System.out.println("backend on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
