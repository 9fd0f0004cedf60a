/*
 * Works like the ad click listener but carries no ad id. On click, kind 0 casts the activity to
 * LoadingAdActivity and launches FinishLoadingCoroutine in its lifecycle scope. Every other kind
 * casts it to SplashActivity and launches SplashProceedCoroutine.
 */
package app.action;

import android.view.View;

import com.brameria.dev.fastconnect.LoadingAdActivity;
import com.brameria.dev.fastconnect.SplashActivity;
import com.brameria.dev.fastconnect.base.BaseActivity;

import coroutines.CoroutineLauncher;
import android.view.View.OnClickListener;
import app.scope.LifecycleScopes;

public final class BaseClickListener implements OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is never read, so one instance can be set on several views. Each
        // branch returns as soon as its coroutine is launched.
        switch (this.kind) {
            case 0:
                LoadingAdActivity loadingAdActivity = (LoadingAdActivity) this.activity;
                CoroutineLauncher.launch(LifecycleScopes.of(loadingAdActivity), null, null, new FinishLoadingCoroutine(loadingAdActivity, null), 3);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                CoroutineLauncher.launch(LifecycleScopes.of(splashActivity), null, null, new SplashProceedCoroutine(splashActivity, null), 3);
                return;
        }
    }
}
