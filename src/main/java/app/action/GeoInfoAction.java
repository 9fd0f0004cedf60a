/*
 * Zero-argument callback for the geo info screen: mode 0 closes the screen with a slide-out
 * transition, and any other mode starts GeoInfoInitCoroutine in the activity's lifecycle scope.
 */
package app.action;

import com.brameria.dev.fastconnect.GeoInfoActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;

public final class GeoInfoAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final GeoInfoActivity activity;

    public GeoInfoAction(GeoInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (mode != 0) {
            GeoInfoActivity activity = this.activity;
            // Tying the coroutine to the lifecycle scope cancels it when the activity is
            // destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, continuation) -> GeoInfoInitCoroutineKt.GeoInfoInitCoroutine(activity, continuation), 3);
            return kotlin.Unit.INSTANCE;
        } else {
            this.activity.finishWithSlideOut();
            return kotlin.Unit.INSTANCE;
        }
    }
}
