/*
 * Zero-argument callback for the speed test screen: mode 0 closes it with a slide-out, and any
 * other mode toggles a test from the start button. The toggle reads isRunning and then flips it.
 * SpeedTestRunner.onFinished sets it back to true when a test ends, so true here means the next
 * press starts a test.
 */
package app.action;

import com.brameria.dev.fastconnect.SpeedTestActivity;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import net.measurementlab.ndt7.android.NDTTest;

import app.binding.SpeedTestBinding;

public final class SpeedTestAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final SpeedTestActivity activity;

    public SpeedTestAction(SpeedTestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (mode != 0) {
            SpeedTestActivity activity = this.activity;
            // Starting shows the loading state, runs a combined download and upload test if a
            // runner exists, and relabels the button to stop.
            if (activity.isRunning) {
                activity.showLoading();
                SpeedTestRunner runner = activity.tester;
                if (runner != null) {
                    NDTTest.TestType testType = NDTTest.TestType.DOWNLOAD_AND_UPLOAD;
                    // The test library allows one test at a time; a further start while one runs does
                    // nothing.
                    runner.startTest(testType);
                }
                SpeedTestBinding binding = activity.binding;
                // A missing binding throws UninitializedPropertyAccessException, the Kotlin
                // lateinit error, instead of returning.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String label = activity.getResources().getString(R.string.stop);
                binding.startButton.setText(label);
            } else {
                SpeedTestRunner runner2 = activity.tester;
                if (runner2 != null) {
                    runner2.stopTest();
                }
                SpeedTestBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String label = activity.getResources().getString(R.string.start);
                binding2.startButton.setText(label);
            }
            // The flip runs after either branch: a start leaves isRunning false, so the next press
            // takes the stop branch.
            activity.isRunning = !activity.isRunning;

            return kotlin.Unit.INSTANCE;
        } else {
            this.activity.finishWithSlideOut();
            return kotlin.Unit.INSTANCE;
        }
    }
}
