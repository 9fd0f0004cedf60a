/*
 * Deferred steps for MainActivity, chosen by the type passed at construction; MainActivityAction
 * posts type 1 with a three-second delay. Type 0 opens ConnectingActivity. Type 1 opens
 * ConnectedActivity with the current connectTime and then requests a VPN stop. Any other type
 * moves focus to the banner text.
 */
package app.action;

import android.content.Intent;

import app.binding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;
import com.brameria.dev.fastconnect.ConnectedActivity;
import com.brameria.dev.fastconnect.ConnectingActivity;
import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.nuts.NutsVPNService;

public final class MainActivityRunnable implements Runnable {
    private final int taskType;
    private final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int runnableType) {
        this.taskType = runnableType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        MainActivity main = this.activity;
        switch (type) {
            case 0:
                main.getClass();
                Intent intent = new Intent(main, ConnectingActivity.class);
                main.startActivity(intent);
                return;
            case 1:
                long connectTime = main.connectTime;
                // Evaluated when the runnable executes, not when it was posted, so a
                // connection-flag change during the delay is reflected here.
                boolean autoLoad = !AppFlags.isConnected();
                Intent connectedIntent = new Intent(main, ConnectedActivity.class);
                connectedIntent.putExtra("connectTime", connectTime);
                connectedIntent.putExtra("autoLoad", autoLoad);
                connectedIntent.putExtra("showResult", false);

                // ConnectedActivity is started before the stop request, so the screen opens
                // whichever stop path follows.
                main.startActivity(connectedIntent);
                // As in ConnectTimer: the Nuts service gets the stop command, V2Ray the stop message.
                if (!runtime.SpecialAdPolicy.isOn()) {
                    app.core.VpnConnection.stop(main);
                    return;
                }
                Intent stopIntent = new Intent(main, NutsVPNService.class);
                // The stop reaches NutsVPNService as a SERVICE_COMMAND extra sent through
                // startService, not through a bound call.
                stopIntent.putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_STOP);
                main.startService(stopIntent);
                return;
            default:
                // 触发获取焦点
                MainBinding binding = main.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Focus on bannerText is the only effect of the default type; it throws if binding
                // has not been set yet.
                binding.bannerText.requestFocus();
        }
    }
}
