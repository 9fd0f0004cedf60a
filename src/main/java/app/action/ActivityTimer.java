package app.action;

import android.os.CountDownTimer;

import com.brameria.dev.fastconnect.LoadingAdActivity;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.netcheck.RemoteConfigClient;

/**
 * The loading screen's short countdown: when it ends, the ready ad is shown, and its close
 * listener finishes the screen (AdClickListener kind 0 for AdMob, BaseClickListener kind 0 for
 * Yandex).
 */
public final class ActivityTimer extends CountDownTimer {

    public final LoadingAdActivity activity;

    public ActivityTimer(LoadingAdActivity activity) {
        super(1000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (RemoteConfigClient.isRussian()) {
            AdManager.closeListener = new BaseClickListener(activity, 0);
            // MyApp opens this screen when either the interstitial or the app-open ad is ready.
            if (InterstitialAdManager.isInterstitialReady()) {
                InterstitialAdManager.showInterstitial(true, activity);
            } else {
                InterstitialAdManager.showAppOpen(activity);
            }
        } else {
            // As on the splash: the code tells what was shown (0: nothing, so the screen closes
            // now), and the close listener (AdClickListener kind 0) closes it after the ad.
            int code = AdManager.showAvailableAd(activity);
            AdManager.closeListener = new AdClickListener(activity, code, 0);
            if (code == 0) {
                activity.finish();
            }
        }
    }
}
