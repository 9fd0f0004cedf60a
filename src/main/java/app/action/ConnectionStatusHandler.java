/*
 * Turns connection status codes, and a few other values, into screen updates, with mode choosing
 * both the target type and the behavior. Modes 0 and 1 take an Integer status for the connecting
 * screen and the main screen. They restart or cancel the activity's timers and fetch service info,
 * and on the connecting screen they decide whether to wait for an ad before the connected flow.
 * Modes 2, 4 and the default act as small formatting or forwarding functions. A null status, or a
 * code a branch does not list, returns Unit with no action.
 */
package app.action;

import android.os.CountDownTimer;

import com.brameria.dev.fastconnect.ConnectingActivity;
import com.brameria.dev.fastconnect.MainActivity;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import logging.Logger;
import app.netcheck.RemoteConfigClient;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatusHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int mode;
    public final Object target;

    public ConnectionStatusHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object unit = kotlin.Unit.INSTANCE;
        // The target is cast according to mode, so a handler must be built with a target of the
        // type its mode expects, or invoke throws ClassCastException.
        switch (this.mode) {
            case 0: {
                ConnectingActivity activity = (ConnectingActivity) this.target;
                Integer status = (Integer) value;
                Logger.i("!status main " + status);
                if (status != null && status == 1) {
                    Logger.i(" !!!connect ");
                    activity.cancelSecondTimer();
                    // Non-purchasers wait for an ad. If one is already ready the flow starts at
                    // once; otherwise a 12 s mode 0 ConnectTimer polls while the ad loads, and
                    // whichever comes first (the ad callback, a tick that sees the ad ready, or
                    // the timer's finish) launches the flow.
                    if (!AdManager.isPurchased()) {
                        if (RemoteConfigClient.isRussian()) {
                            if (InterstitialAdManager.isInterstitialReady()) {
                                activity.launchConnectedFlow();
                            } else {
                                // Any earlier ad timer is cancelled before a new one is stored, so
                                // only one poller runs, and isConnectRequested is cleared so the
                                // new callback may launch the flow.
                                CountDownTimer timer = activity.adTimer;
                                if (timer != null) {
                                    timer.cancel();
                                    activity.adTimer = null;
                                }
                                activity.isConnectRequested = false;
                                activity.adTimer = new ConnectTimer(activity, 0);
                                activity.adTimer.start();
                                InterstitialAdManager.loadInterstitial(activity, new ConnectAdCallback(activity, 0));
                            }
                        } else if (AdManager.mixedReady) {
                            activity.launchConnectedFlow();
                        } else {
                            CountDownTimer timer = activity.adTimer;
                            if (timer != null) {
                                timer.cancel();
                                activity.adTimer = null;
                            }
                            activity.isConnectRequested = false;
                            activity.adTimer = new ConnectTimer(activity, 0);
                            activity.adTimer.start();
                            Logger.i("!Nuts start load ad");
                            AdManager.loadMixedAds(activity, new ConnectAdCallback(activity, 1));
                        }
                    } else {
                        Logger.i("! vip ");
                        activity.launchConnectedFlow();
                    }
                } else if (status != null && status == 2) {
                    // Status 2 restarts the 40 s mode 1 timeout; if it is not cancelled before it
                    // expires, its onFinish stops the VPN.
                    CountDownTimer timer = activity.connectTimer;
                    if (timer != null) {
                        timer.cancel();
                        activity.connectTimer = null;
                    }
                    activity.connectTimer = new ConnectTimer(activity, 1);
                    activity.connectTimer.start();
                } else if (status != null && status == 0) {
                    Logger.i("??not connected");
                    activity.cancelSecondTimer();
                    activity.finish();
                } else if (status != null && status == 4) {
                    activity.cancelSecondTimer();
                    activity.finish();
                }
                return unit;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Integer status = (Integer) value;
                Logger.i("!status main " + status);
                if (status != null && status == 1) {
                    Logger.i("!Stop timer");
                    CountDownTimer timer = activity.connectTimer;
                    if (timer != null) {
                        timer.cancel();
                        activity.connectTimer = null;
                    }
                    Logger.i("?? connected");
                    // fetchServiceInfo receives the raw status code; every listed status in this
                    // mode calls it.
                    activity.fetchServiceInfo(status);
                    // The post-connect task runs only when runtime.SpecialAdPolicy.isOn() holds.
                    if (runtime.SpecialAdPolicy.isOn()) {
                        new Thread(new BackgroundTask(0)).start();
                    }
                } else if (status != null && status == 2) {
                    CountDownTimer timer = activity.connectTimer;
                    if (timer != null) {
                        timer.cancel();
                        activity.connectTimer = null;
                    }
                    Logger.i("!Start timer");
                    activity.connectTimer = new MainActivityTimer(activity);
                    activity.connectTimer.start();
                    activity.fetchServiceInfo(status);
                } else if (status != null && status == 5) {
                    activity.fetchServiceInfo(status);
                } else if (status != null && status == 0 || status != null && status == 4) {
                    Logger.i("?? not connect");
                    activity.fetchServiceInfo(status);
                    // For status 0 or 4, logged as not connected, the speed display is reset to
                    // zero time and zero rates.
                    activity.showSpeedAndTime(0L, "0Kb/S", "0Kb/S");
                }
                return unit;
            }
            case 2:
                // Formats a collection element, printing a placeholder instead of recursing when
                // the element is the collection itself.
                return value == this.target ? "(this Collection)" : String.valueOf(value);
            case 3:
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 4: {
                // Ignores the non-null argument and returns the result of the wrapped
                // zero-argument function.
                kotlin.jvm.functions.Function0<?> function = (kotlin.jvm.functions.Function0<?>) this.target;
                Intrinsics.checkNotNullParameter(value, "it");
                return function.invoke();
            }
            default: {
                // Prepends the stored prefix to each line; a null line throws from the null check.
                String prefix = (String) this.target;
                String line = (String) value;
                Intrinsics.checkNotNullParameter(line, "line");
                return prefix + line;
            }
        }
    }
}
