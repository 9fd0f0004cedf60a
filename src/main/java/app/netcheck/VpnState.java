/*
 * Process-wide holder of VPN state shared by the receiver, fetcher and service code. It keeps the
 * single V2RayPoint core, the connection state, the current address, the detection list and the
 * config, plus a soft reference to the running service. Static initialization creates the core
 * with its callback, the lazy helpers and the probe URL list. startVpn and queryStats launch
 * coroutines only while serviceRef still resolves to a service, and startVpn also requires the
 * core to be stopped. stopService removes the foreground notification and clears queued Handler
 * work.
 */
package app.netcheck;

import android.os.Build;
import android.os.Handler;

import com.brameria.dev.fastconnect.beans.DetectionBean;
import com.brameria.dev.fastconnect.beans.IPAddressBean;
import com.brameria.dev.fastconnect.beans.V2rayConfig;
import com.brameria.dev.fastconnect.service.V2RayVpnService;
import app.vpn.V2RayServiceCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import libv2ray.Libv2ray;
import libv2ray.V2RayPoint;

import app.core.AddressUtils;
import app.vpn.VpnServiceHandle;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import kotlin.Lazy;
import lazy.LazyValues;
import kotlin.jvm.internal.Intrinsics;

public abstract class VpnState {

    public  static final V2RayPoint v2rayPoint;
    public  static int state;
    public  static IPAddressBean ipAddress;
    public  static DetectionBean detection;
    public  static V2rayConfig config;
    /**
     * Soft reference to the service; while it is unset or cleared, every method here that needs
     * the service does nothing.
     */
    public  static SoftReference serviceRef;
    public  static final ServiceMessageReceiver receiver;
    public  static int reconnectCount;
    public  static final Lazy lazyNotifier;
    public  static final int maxRetries;
    public  static final Lazy handler;
    public  static final ArrayList<String> testUrls;

    static {

        // The flag passed to newV2RayPoint is true on API level 25 and above and false below it.
        V2RayPoint point = Libv2ray.newV2RayPoint(new V2RayServiceCallback(), Build.VERSION.SDK_INT>=25?true:false);
        Intrinsics.checkNotNullExpressionValue(point, "newV2RayPoint(...)");
        v2rayPoint = point;
        receiver= new ServiceMessageReceiver();
        lazyNotifier = LazyValues.of(12);
        maxRetries =3;
        // Read in stopService and cast to Handler, so LazyValues.of(13) must yield a Handler.
        handler = LazyValues.of(13);
        ArrayList<String> arrayList = new ArrayList<>();
        // Both entries are generate_204 endpoints, which answer with an empty 204 reply.
        arrayList.add("http://cp.cloudflare.com/generate_204");
        arrayList.add("https://www.google.com/generate_204");
        testUrls = arrayList;
    }

    public static void stopService() {
        SoftReference ref = serviceRef;
        if (ref != null) {
            VpnServiceHandle service = (VpnServiceHandle) ref.get();
            if (service != null) {
                ((V2RayVpnService) service).stopForeground(true);
                // Calling getValue here creates the Handler on first use if nothing has read it
                // before.
                Handler handler2 = (Handler) handler.getValue();
                // Passing null clears every pending callback and message on this Handler, not only
                // those posted under one token.
                handler2.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Builds host:port from the proxy outbound. A missing outbound gives an empty host and a null
     * port, so the result is ":null".
     */
    public static String formatServerAddress(V2rayConfig config2) {
        String address;
        Integer port = null;
        V2rayConfig.OutboundBean proxyOutbound = config2.getProxyOutbound();
        if (proxyOutbound != null) {
            address = proxyOutbound.getServerAddress();
        } else {
            address = null;
        }
        String address2 = address != null ? address : "";
        V2rayConfig.OutboundBean proxyOutbound2 = config2.getProxyOutbound();
        if (proxyOutbound2 != null) {
            port = proxyOutbound2.getServerPort();
        }
        // IPv6 hosts need brackets before the port
        if (AddressUtils.isIpv6(address2)) {
            return String.format("[%s]:%s", address2, port);
        }
        return String.format("%s:%s", address2, port);
    }

    public static void startVpn(int mIpConfigType, String configJson) {
        Intrinsics.checkNotNullParameter(configJson, "configJson");
        SoftReference ref = serviceRef;
        if (ref != null) {
            VpnServiceHandle service = (VpnServiceHandle) ref.get();
            if (service != null) {
                V2RayVpnService vpnService = (V2RayVpnService) service;
                // The start is launched only while the core reports not running; StartVpnCoroutine
                // then does the work on the IO dispatcher with the config JSON and IP config type.
                if (!v2rayPoint.getIsRunning()) {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> { new StartVpnCoroutine(configJson, mIpConfigType, vpnService).invoke(scope); return Unit.INSTANCE; });
                }
            }
        }
    }

    public static void queryStats() {
        SoftReference ref = serviceRef;
        if (ref != null && (VpnServiceHandle) ref.get() != null) {
            // Launches StopVpnCoroutine on the Default dispatcher whenever the service reference
            // still resolves, with no running check.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, cont) -> { new StopVpnCoroutine().invoke(scope); return Unit.INSTANCE; });
        }
    }

}
