/*
 * Plays a Lottie animation on the connected screen and starts a coroutine on this activity's
 * lifecycle scope, passing it the activity and two Intent flags. initViews only binds the layout;
 * setupListeners does all the other work and needs that binding. When getIntent returns null,
 * neither the animation nor the coroutine starts.
 */
package com.brameria.dev.fastconnect;

import android.content.Intent;

import app.binding.ConnectedBinding;

import com.brameria.dev.fastconnect.base.BaseActivity;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineLauncher;

import app.action.EmptyAnimatorListener;
import app.action.DisconnectFlowLambda;

import androidx.lifecycle.LifecycleOwnerKt;

import base.AppViewModel;

public final class ConnectedActivity extends BaseActivity<AppViewModel> {

    public ConnectedBinding binding;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_connected;
    }

    @Override
    public final void setupListeners() {
        Intent i = getIntent();
        if (i != null) {
            i.getLongExtra("connectTime", 10L);

            // 从 Intent 中获取标志位，默认为 true
            boolean autoLoad = i.getBooleanExtra("autoLoad", true);
            // Both flags default to true when the launcher omits them, and they go unchanged into
            // DisconnectFlowLambda.
            boolean showResult = i.getBooleanExtra("showResult", true);



            ConnectedBinding b = this.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.lottieView.addAnimatorListener(new EmptyAnimatorListener());
            ConnectedBinding b2 = this.binding;
            if (b2 != null) {
                b2.lottieView.playAnimation();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Launching on lifecycleScope ties the flow to this activity, so it is cancelled when
            // the activity is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DisconnectFlowLambda(this, autoLoad,showResult), 3);
        }
    }

    @Override
    public final void initViews() {
        binding = ConnectedBinding.bind(getRootView());
    }

    /**
     * Left empty and without a super call, so pressing back does not close this screen.
     */
    @Override
    public final void onBackPressed() {
    }
}
