/*
 * The core calls four methods; protect, setup and shutdown each read VpnState.serviceRef, unwrap
 * the soft reference to a VpnServiceHandle, cast it to V2RayVpnService and call into that service,
 * while onEmitStatus and prepare only return 0. VpnState.serviceRef must hold the running service
 * before the core calls setup, or the tunnel is never built. A missing or cleared reference makes
 * setup and shutdown return -1 and protect return true.
 */
package app.vpn;

import android.util.Log;

import com.brameria.dev.fastconnect.service.V2RayVpnService;

import java.lang.ref.SoftReference;

import app.netcheck.VpnState;
import kotlin.jvm.internal.Intrinsics;
import libv2ray.V2RayPoint;
import libv2ray.V2RayVPNServiceSupportsSet;

/**
 * The callback VpnState hands to the V2Ray core: it sets the tunnel up and takes it down on the
 * running V2RayVpnService, and protects the core's sockets from the tunnel.
 */
public final class V2RayServiceCallback implements V2RayVPNServiceSupportsSet {

    @Override
    public long onEmitStatus(long level, String status) {
        // Ignores both level and status and always answers 0.
        return 0L;
    }

    @Override
    public long prepare() {
        return 0L;
    }

    @Override
    public boolean protect(long fd) {
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        if (softReference != null) {
            V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceHandle) softReference.get());
            if (v2RayVpnService != null) {
                // The core passes the socket as a long; it is narrowed to int for
                // VpnService.protect, and that call's result goes back to the core.
                return v2RayVpnService.protect((int) fd);
            }
        }
        // With no service to ask, the socket is reported as protected without any call being made.
        return true;
    }

    @Override
    public long setup(String s) {
        // Kotlin's null check, so a null s throws NullPointerException before any lookup.
        Intrinsics.checkNotNullParameter(s, "s");
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        // -1 is returned when the service reference is missing or cleared, or when starting
        // throws. 0 means establishVpn returned normally.
        if (softReference == null) {
            return -1L;
        }
        V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceHandle) softReference.get());
        if (v2RayVpnService == null) {
            return -1L;
        }
        try {
            // Builds the tunnel on the service; any exception it throws is logged by its text and
            // turned into -1.
            v2RayVpnService.establishVpn();
            System.currentTimeMillis();
            VpnState.v2rayPoint.getIsRunning();
            return 0L;
        } catch (Exception e) {
            Log.d("com.example.vpnclient", e.toString());
            return -1L;
        }
    }

    @Override
    public long shutdown() {
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        if (softReference == null) {
            return -1L;
        }
        V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceHandle) softReference.get());
        if (v2RayVpnService == null) {
            return -1L;
        }
        try {
            // Same lookup and result codes as setup: 0 when stopVpn returns, -1 when the reference
            // is gone or stopVpn throws.
            v2RayVpnService.stopVpn(true);
            return 0L;
        } catch (Exception e) {
            Log.d("com.example.vpnclient", e.toString());
            return -1L;
        }
    }
}
