/*
 * Reacts to the end of an animation on the connecting screen by showing or preloading an ad, then
 * closing the activity. Which ad path runs depends on the purchase state, the region check in
 * RemoteConfigClient and the readiness flags kept in the ad managers.
 */
package app.action;

import android.animation.Animator;

import com.brameria.dev.fastconnect.ConnectingActivity;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.netcheck.RemoteConfigClient;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationFinishListener implements Animator.AnimatorListener {

    public final ConnectingActivity activity;

    public AnimationFinishListener(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Every branch falls through to the finish() call below, so the activity closes whether an
        // ad is shown, only loaded, or skipped; when isPurchased() is true, finish() runs twice.
        Intrinsics.checkNotNullParameter(animator, "animation");
        if (AdManager.isPurchased()) {
            activity.finish();
        } else if (RemoteConfigClient.isRussian()) {
            if (InterstitialAdManager.isInterstitialReady()) {
                AdManager.closeListener = new NoOpClickListener(3);
                InterstitialAdManager.showInterstitial(true, activity);
            } else {
                // No ad is ready yet, so one is loaded with no callback; nothing is shown during
                // this call.
                InterstitialAdManager.loadInterstitial(activity, null);
            }
        } else if (AdManager.mixedReady) {
            AdManager.closeListener = new NoOpClickListener(4);
            AdManager.showMixedAd(!runtime.SpecialAdPolicy.isOn(), activity);
        } else {
            AdManager.loadMixedAds(activity, null);
        }

        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
