/*
 * Handles a click by launching a delay coroutine for an ad in the lifecycle scope of the activity
 * given at construction. The kind picks the branch: 0 treats the activity as a LoadingAdActivity
 * and runs LoadingDelayCoroutine, and any other value treats it as a SplashActivity and runs
 * SplashDelayCoroutine. Both coroutines receive the stored adId.
 */
package app.action;

import android.view.View;

import com.brameria.dev.fastconnect.LoadingAdActivity;
import com.brameria.dev.fastconnect.SplashActivity;
import com.brameria.dev.fastconnect.base.BaseActivity;

import coroutines.CoroutineLauncher;
import android.view.View.OnClickListener;
import app.scope.LifecycleScopes;

public final class AdClickListener implements OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final int adId;

    public AdClickListener(BaseActivity baseActivity, int adId, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.adId = adId;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = activity;
        // The cast happens at click time. A kind that does not match the activity's real class
        // throws ClassCastException on the click, not in the constructor.
        switch (this.kind) {
            case 0:
                LoadingAdActivity loadingAdActivity = (LoadingAdActivity) baseActivity;
                CoroutineLauncher.launch(LifecycleScopes.of(loadingAdActivity), null, null, new LoadingDelayCoroutine(adId, loadingAdActivity, null), 3);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) baseActivity;
                CoroutineLauncher.launch(LifecycleScopes.of(splashActivity), null, null, new SplashDelayCoroutine(adId, splashActivity, null), 3);
                return;
        }
    }
}
