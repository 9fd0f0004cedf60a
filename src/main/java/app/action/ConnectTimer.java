/*
 * Countdown timer with two roles chosen by mode. Mode 0 polls once a second for a ready ad, and
 * moves the connecting screen on to its connected flow when an ad is ready or the time runs out.
 * Mode 1 is a connection timeout that stops the VPN when it expires.
 */
package app.action;

import android.content.Intent;
import android.os.CountDownTimer;

import com.brameria.dev.fastconnect.ConnectingActivity;
import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.nuts.NutsVPNService;

import app.core.VpnConnection;
import app.netcheck.RemoteConfigClient;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import logging.Logger;

public final class ConnectTimer extends CountDownTimer {

    public final int mode;
    public final ConnectingActivity activity;

    public ConnectTimer(ConnectingActivity activity, int mode) {
        // Mode 1 counts 40000 ms and any other mode 12000 ms, ticking every 1000 ms, so a mode 0
        // timer polls about twelve times before onFinish.
        super(mode != 1 ? 12000L : 40000L, 1000L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        if (mode != 0) {
        } else {
            String s = "ads requesting " + l;
            Logger.i(s);

            boolean condition = false;
            if (RemoteConfigClient.isRussian()) {
                if (InterstitialAdManager.interstitialLoaded && InterstitialAdManager.interstitialAd != null) {
                    condition = true;
                }
            } else {
                if (AdManager.mixedReady) {
                    condition = true;
                }
            }

            // Readiness is read from the interstitial manager in the region branch and from
            // mixedReady otherwise, the same isRussian split ConnectionStatusHandler uses to
            // choose which ad to load.
            if (condition) {
                activity.launchConnectedFlow();
                activity.cancelFirstTimer();
                activity.cancelSecondTimer();
            }
        }
    }

    @Override
    public void onFinish() {
        if (mode != 0) {
            // Which VPN service is stopped depends on runtime.SpecialAdPolicy.isOn().
            if (runtime.SpecialAdPolicy.isOn()) {
                ConnectingActivity activity = this.activity;
                Intent intent = new Intent(activity, NutsVPNService.class);
                intent.putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_STOP);
                activity.startService(intent);
            } else {
                VpnConnection.stop(this.activity);
            }

            Logger.i("connect Timeout");
        } else {
            Logger.i("请求广告超时 需要重新设置状态");
            // Setting the flag first makes a later ConnectAdCallback return without launching the
            // flow again.
            activity.isConnectRequested = true;
            activity.launchConnectedFlow();
            activity.cancelSecondTimer();
        }
    }
}
