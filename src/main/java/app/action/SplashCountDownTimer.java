/*
 * Drives the splash screen with a CountDownTimer that ticks once a second, in one of two roles
 * chosen by the type passed at construction. Type 0 animates the progress bar and seconds label
 * from the activity's countdownMillis. On finish it either navigates on directly when
 * RemoteConfigClient.isRussian() holds, or shows an ad and then moves on. Any other type only logs
 * each tick and, on finish, treats the ad request as timed out before taking the same two exits.
 */
package app.action;

import android.os.CountDownTimer;

import app.binding.ActivitySplashBinding;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.netcheck.RemoteConfigClient;
import com.brameria.dev.fastconnect.SplashActivity;

public final class SplashCountDownTimer extends CountDownTimer {
    private final int timerType;
    private final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millis, int timerType) {
        // The 1000 ms interval makes onTick fire about once a second, so the label counts down in
        // whole seconds.
        super(millis, 1000);
        this.timerType = timerType;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int timer = this.timerType;
        SplashActivity splash = this.activity;
        switch (timer) {
            case 0:
                ActivitySplashBinding binding = splash.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // On finish the bar is set to the full countdownMillis, because CountDownTimer
                // skips the last tick when less than one interval remains.
                int i = (int) splash.countdownMillis;

                binding.progressBar.setProgress(i);

                ActivitySplashBinding binding2 = splash.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding2.countText.setText("0s");

                Logger.i("!startPage1");
                RemoteConfigClient instance = RemoteConfigClient.instance;
                if (RemoteConfigClient.isRussian()) {
                    // Passes -1 and returns before showAdThenNext, so no ad is shown on this path.
                    SplashActivity.navigateOnResult(splash, -1);
                    return;
                }
                // onFinish进行跳转
                splash.showAdThenNext();
                return;
            default:
                RemoteConfigClient instance2 = RemoteConfigClient.instance;
                if (RemoteConfigClient.isRussian()) {
                    splash.getClass();
                    Logger.i("请求广告超时 需要重新设置状态");
                    // The timeout role uses the same two exits as type 0, without touching the
                    // progress views.
                    SplashActivity.navigateOnResult(splash, -1);
                    return;
                }
                Logger.i("请求广告超时 需要重新设置状态");
                splash.getClass();
                splash.showAdThenNext();
        }
    }

    @Override
    public final void onTick(long time) {
        switch (this.timerType) {
            case 0:
                Logger.i("!timer start " + time);
                SplashActivity activity = this.activity;
                ActivitySplashBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Progress is elapsed time: with countdownMillis at 5000 and 3000 ms left, the bar
                // is set to 2000.
                int i = (int) (activity.countdownMillis - time);

                binding.progressBar.setProgress(i);

                ActivitySplashBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Integer division drops the remainder, so 3999 ms left shows "3s".
                String str = (time / 1000) + "s";

                binding2.countText.setText(str);
                return;
            default:
                // This role only logs its ticks; all of its work happens in onFinish.
                Logger.i("ads requesting " + time);
                return;
        }
    }
}
