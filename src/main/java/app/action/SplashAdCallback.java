/*
 * Routes an ad load result on the splash screen to the next step, with the mode choosing how.
 * Modes 1 to 3 act the same on success and failure. Mode 4 and all other modes pass a result code
 * to navigateOnResult: 1 or 0 on success, -1 on failure.
 */
package app.action;

import com.brameria.dev.fastconnect.SplashActivity;

import app.ads.AdLoadListener;
import logging.Logger;

public final class SplashAdCallback implements AdLoadListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The default label sits between cases, but a switch still matches cases 3 and 4
        // explicitly, so only modes other than 1 to 4 reach it; for example, mode 4 success passes
        // 1 and mode 0 success passes 0.
        switch (mode) {
            case 1: {
                SplashActivity activity = this.activity;
                // Mode 1 shows the ad and moves on for either outcome; onFailure calls the same
                // method.
                activity.showAdThenNext();
                Logger.i("!!ad int or native load success");
                break;
            }
            case 2: {
                SplashActivity activity = this.activity;
                // When the stopped flag is set, the result is dropped and no screen opens.
                if (activity.stopped) break;
                activity.openNextScreen();
                break;
            }
            default: {
                SplashActivity activity = this.activity;
                Logger.i("!Yandex success");
                SplashActivity.navigateOnResult(activity, 0);
                break;
            }
            case 3: {
                SplashActivity activity = this.activity;
                if (activity.stopped) break;
                activity.openNextScreen();
                break;
            }
            case 4: {
                SplashActivity activity = this.activity;
                Logger.i("!Yandex success");
                SplashActivity.navigateOnResult(activity, 1);
                break;
            }
        }
    }

    @Override
    public void onFailure() {
        // Failure mirrors onSuccess for modes 1 to 3; for mode 4 and the default it passes -1.
        switch (mode) {
            case 1: {
                SplashActivity activity = this.activity;
                activity.showAdThenNext();
                Logger.i("!!ad int ad load fail then load open");
                break;
            }
            case 2: {
                SplashActivity activity = this.activity;
                if (activity.stopped) break;
                activity.openNextScreen();
                break;
            }
            default: {
                SplashActivity activity = this.activity;
                Logger.i("!Yandex error");
                SplashActivity.navigateOnResult(activity, -1);
                break;
            }
            case 3: {
                SplashActivity activity = this.activity;
                if (activity.stopped) break;
                activity.openNextScreen();
                break;
            }
            case 4: {
                SplashActivity activity = this.activity;
                Logger.i("!Yandex error");
                SplashActivity.navigateOnResult(activity, -1);
                break;
            }
        }
    }
}
