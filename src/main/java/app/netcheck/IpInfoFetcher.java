package app.netcheck;

import com.brameria.dev.fastconnect.beans.IPAddressBean;

import app.core.LookupHosts;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public final class IpInfoFetcher {
    /**
     * Singleton created when the class loads; the fetch methods are static and do not use it.
     */
    public static final IpInfoFetcher instance;

    static {
        instance = new IpInfoFetcher();
    }

    public IpInfoFetcher() {
        new OkHttpClient();
        new OkHttpClient();
    }

    public static String fetchIpInfo() throws IOException {
        OkHttpClient client;
        Logger.i("!!!!! " + VpnState.state + "  - " + VpnState.ipAddress);
        // Only state 1 with a known address takes the proxy path; any other combination, e.g.
        // state 1 while ipAddress is still null, uses a direct client.
        if (VpnState.state != 1 || VpnState.ipAddress == null) {
            OkHttpClient.Builder urlBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            urlBuilder.connectTimeout(10L, timeUnit);
            urlBuilder.readTimeout(10L, timeUnit);
            client = urlBuilder.build();
            Logger.debug("getProxyData no Proxy");
        } else {
            Logger.debug("getProxyData Proxy");
            IPAddressBean ipAddress = VpnState.ipAddress;
            Integer port = ipAddress.getPort();
            // A port of 0 counts as having no usable proxy, so the method returns null without
            // sending any request. Callers must handle a null result as well as IOException.
            if (port.intValue() != 0) {
                Logger.debug("getProxyData Proxy " + port);
                String host = "127.0.0.1";
                InetSocketAddress socketAddress = new InetSocketAddress(host, port.intValue());
                Proxy proxy = new Proxy(Proxy.Type.SOCKS, socketAddress);
                OkHttpClient.Builder urlBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                urlBuilder.connectTimeout(10L, timeUnit);
                urlBuilder.readTimeout(10L, timeUnit);
                // a different proxy invalidates the cached routes
                urlBuilder.proxy(proxy);
                client = urlBuilder.build();
            } else {
                return null;
            }
        }
        return requestIpInfo(client);
    }

    public static String requestIpInfo(OkHttpClient client) throws IOException {
        String body;
        boolean forWebSocket = false;
        String url = "http://ip-api.com/json/";
        Request.Builder requestBuilder = new Request.Builder();
        // The URL goes through LookupHosts.map like the probe URLs, so any host mapping done there
        // applies here too.
        requestBuilder.url(LookupHosts.map(url));
        Request request = requestBuilder.build();

        Response response = client.newCall(request).execute();
        int code = response.code();
        ResponseBody responseBody = response.body();

        // Non-200 replies, redirects included, close the body and throw an IOException with no
        // message.
        if (code != 200) {
            responseBody.close();
            throw new IOException();
        }
        try {
            Logger.i("get config success from php url ".concat(url));
            // string() reads the whole body into memory; the catch closes the body before
            // rethrowing so a failed read still releases the connection.
            body = responseBody.string();
            responseBody.close();
        } catch (Throwable e) {
            response.body().close();
            throw e;
        }
        responseBody.close();

        return body;
    }
}
