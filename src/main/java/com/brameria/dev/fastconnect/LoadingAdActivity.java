/*
 * Shows the loading screen that MyApp opens when the app comes back from the background. In
 * setupListeners, LoadingTimerLambda is launched on this activity's lifecycle scope, so it runs
 * only while the activity is resumed. Any countdown stored in countDownTimer is cancelled and
 * cleared in onDestroy.
 */
package com.brameria.dev.fastconnect;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.LoadingAdBinding;

import com.brameria.dev.fastconnect.base.BaseActivity;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import app.action.LoadingTimerLambda;

import base.AppViewModel;

public final class LoadingAdActivity extends BaseActivity<AppViewModel> {
    /**
     * Cancelled and set to null in onDestroy, so a running countdown cannot deliver callbacks to a
     * destroyed activity.
     */
    public CountDownTimer countDownTimer;

    public LoadingAdActivity() {
        super();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_loading_ad;
    }

    @Override
    public final void initViews() {
        // The binding is created but not kept.
        LoadingAdBinding.bind(this.getRootView());
    }

    @Override
    public final void setupListeners() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        LoadingTimerLambda timerLambda = new LoadingTimerLambda(this);
        // launchWhenResumed suspends the block whenever the activity leaves the resumed state.
        scope.launchWhenResumed(timerLambda);
    }
}
