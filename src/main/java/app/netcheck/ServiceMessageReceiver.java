/*
 * BroadcastReceiver that handles commands sent to the VPN service, chosen by the integer "key"
 * extra, and also the screen on/off actions. It does nothing unless VpnState.serviceRef still
 * holds a live service, which it uses to send reply broadcasts or stop the VPN. Key 1 reports
 * status: a reply keyed 12 when the V2Ray core is not running, and otherwise a reply keyed 31 when
 * state is not 1 plus one keyed 99 carrying ipAddress when it is known. Other keys update shared
 * VpnState fields or start work on a coroutine, and any exception thrown here is discarded.
 */
package app.netcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brameria.dev.fastconnect.beans.DetectionBean;
import com.brameria.dev.fastconnect.beans.IPAddressBean;
import com.brameria.dev.fastconnect.service.V2RayVpnService;

import java.io.Serializable;
import java.lang.ref.SoftReference;

import app.vpn.VpnServiceHandle;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import logging.Logger;

public final class ServiceMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Integer key;
        IPAddressBean ipAddress;
        try {

            SoftReference ref = VpnState.serviceRef;
            if (ref != null) {
                VpnServiceHandle service = (VpnServiceHandle) ref.get();
                if (service != null) {
                    if (intent != null) {
                        // A missing key extra reads as 0, which matches no command; a null intent
                        // leaves key null, which skips every command and makes the action check
                        // below see null as well.
                        key = intent.getIntExtra("key", 0);
                    } else {
                        key = null;
                    }
                    // The nested inequality tests form a key dispatch: each level passes inward
                    // only when key differs from its value, so the else branch reached names the
                    // matched key.
                    if (key == null || key.intValue() != 1) {
                        if (key == null || key.intValue() != 2) {
                            if (key == null || key.intValue() != 3) {
                                // Key 4 stops the VPN through the service, passing true to
                                // stopVpn.
                                if (key == null || key.intValue() != 4) {
                                    if (key == null || key.intValue() != 5) {
                                        // Key 6 runs DelayMeasureTask on the IO dispatcher in
                                        // GlobalScope, so the work continues after onReceive
                                        // returns.
                                        if (key == null || key.intValue() != 6) {
                                            // Key 31 stores the Integer content as the connection
                                            // state, and a missing content sets state to 0. A
                                            // content of another type throws ClassCastException,
                                            // which the outer catch discards.
                                            if (key == null || key.intValue() != 31) {
                                                if (key != null && key.intValue() == 62) {
                                                    Logger.i("!MSG_TEST_LIST");
                                                    // Only the first detection list is kept, so key 62
                                                    // messages are ignored once detection is set. If
                                                    // content is of another type, null is stored and the
                                                    // next message can set it.
                                                    if (VpnState.detection == null) {
                                                        Serializable content = intent.getSerializableExtra("content");
                                                        VpnState.detection = (DetectionBean) (content instanceof DetectionBean ? content : null);
                                                        Logger.i("!MSG_TEST_LIST " + VpnState.detection);
                                                    }
                                                }
                                            } else {
                                                Integer content = (Integer) intent.getSerializableExtra("content");
                                                VpnState.state = (content != null ? content.intValue() : 0);
                                            }
                                        } else {
                                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new DelayMeasureTask().execute(cont));
                                        }
                                    }
                                } else {
                                    ((V2RayVpnService) service).stopVpn(true);
                                }
                            }
                        }
                    } else if (VpnState.v2rayPoint.getIsRunning()) {
                        // While the core runs but state is not 1, the value IpInfoFetcher also
                        // needs before it uses the proxy, a key 31 reply with empty content is
                        // sent first.
                        if (VpnState.state != 1) {
                            try {
                                Intent reply = new Intent();
                                reply.setAction("com.brameria.dev.fastconnect.action.activity");
                                reply.setPackage("com.ixlanix.superconnect");
                                reply.putExtra("key", 31);
                                reply.putExtra("content", (Serializable) "");
                                ((V2RayVpnService) service).sendBroadcast(reply);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Logger.i("???? " + VpnState.ipAddress);
                        ipAddress = VpnState.ipAddress;
                        // The key 99 reply carries the address bean itself as a Serializable
                        // extra, and it is skipped while the address is null.
                        if (ipAddress != null) {
                            try {
                                Intent reply = new Intent();
                                reply.setAction("com.brameria.dev.fastconnect.action.activity");
                                reply.setPackage("com.ixlanix.superconnect");
                                reply.putExtra("key", 99);
                                reply.putExtra("content", ipAddress);
                                ((V2RayVpnService) service).sendBroadcast(reply);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // When the core is not running, the only reply is key 12 with empty
                        // content.
                        try {
                            Intent reply = new Intent();
                            reply.setAction("com.brameria.dev.fastconnect.action.activity");
                            reply.setPackage("com.ixlanix.superconnect");
                            reply.putExtra("key", 12);
                            reply.putExtra("content", (Serializable) "");
                            ((V2RayVpnService) service).sendBroadcast(reply);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The action check runs after the key handling for every intent, so one intent
                    // can carry both a key and a screen action. Neither screen case changes state,
                    // and the getIsRunning result is discarded.
                    String action = intent != null ? intent.getAction() : null;
                    if (action != null) {
                        switch (action) {
                            case "android.intent.action.SCREEN_ON":
                                Log.d("com.ixlanix.superconnect", "SCREEN_ON, start querying stats");
                                VpnState.v2rayPoint.getIsRunning();
                                break;
                            case "android.intent.action.SCREEN_OFF":
                                Log.d("com.ixlanix.superconnect", "SCREEN_OFF, stop querying stats");
                                break;
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }
}
