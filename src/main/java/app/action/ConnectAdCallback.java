/*
 * Passes an ad load result back to the connecting screen. On success or failure alike it cancels
 * the first timer and starts the connected flow, unless a connect request is already flagged. The
 * mode value changes only the log text, so both outcomes lead to the same next step.
 */
package app.action;

import com.brameria.dev.fastconnect.ConnectingActivity;

import app.ads.AdLoadListener;
import logging.Logger;

public final class ConnectAdCallback implements AdLoadListener {

    public final int mode;
    public final ConnectingActivity activity;

    public ConnectAdCallback(ConnectingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (mode != 0) {
            ConnectingActivity activity = this.activity;
            Logger.i("!!! connect ad success ");
            activity.cancelFirstTimer();
            // ConnectTimer sets isConnectRequested when its ad wait runs out and launches the flow
            // itself, so this return keeps a late ad result from launching it again.
            if (activity.isConnectRequested) return;
            activity.launchConnectedFlow();
        } else {
            ConnectingActivity activity = this.activity;
            Logger.i("!!! connect ad success yandex");
            activity.cancelFirstTimer();
            if (activity.isConnectRequested) return;
            activity.launchConnectedFlow();
        }
    }

    @Override
    public void onFailure() {
        if (mode != 0) {
            ConnectingActivity activity = this.activity;
            Logger.i("!!! connect ad error ");
            activity.cancelFirstTimer();
            if (activity.isConnectRequested) return;
            activity.launchConnectedFlow();
        } else {
            ConnectingActivity activity = this.activity;
            Logger.i("!!! connect ad error yandex");
            activity.cancelFirstTimer();
            if (activity.isConnectRequested) return;
            activity.launchConnectedFlow();
        }
    }
}
