package app.action;

import android.os.CountDownTimer;

import com.brameria.dev.fastconnect.LoadingAdActivity;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.netcheck.RemoteConfigClient;

/**
 * The loading screen's short countdown: when it ends, the ready ad is shown, and its close
 * listener finishes the screen (BaseClickListener kind 0).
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
        AdManager.closeListener = new BaseClickListener(activity, 0);
        if (RemoteConfigClient.isRussian()) {
            InterstitialAdManager.showInterstitial(true, activity);
        } else {
            AdManager.showMixedAd(true, activity);
        }
    }
}
