/*
 * Receives progress and completion callbacks from the NDT speed test and feeds them into the speed
 * test screen. Each progress callback converts the response to an Mbps string and appends it to
 * the activity's download or upload list. UI work goes to the main thread through runOnUiThread or
 * through coroutines on the Main dispatcher in the activity's lifecycle scope. On completion the
 * start button and isRunning are reset so SpeedTestAction can start a new test.
 */
package app.action;

import com.brameria.dev.fastconnect.SpeedTestActivity;
import com.ixlanix.superconnect.R;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.utils.DataConverter;

import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SpeedTestBinding;
import logging.Logger;

public final class SpeedTestRunner extends NDTTest {

    public final SpeedTestActivity activity;

    public SpeedTestRunner(SpeedTestActivity activity, OkHttpClient client) {
        super(client);
        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(ClientResponse clientResponse) {
        Intrinsics.checkNotNullParameter(clientResponse, "clientResponse");
        String message = "NDTTestImpl download progress: " + clientResponse;
        Logger.i(message);
        String speed = DataConverter.convertToMbps(clientResponse);
        SpeedTestActivity activity = this.activity;
        activity.downloadLabels.add(speed);
        message = "NDTTestImpl download speed: " + speed;
        Logger.i(message);
        // Each download update launches a DismissSpeedTestPopupTask on the Main dispatcher; the
        // lifecycle scope cancels it if the activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), null, (scope, continuation) -> new DismissSpeedTestPopupTask(activity).execute_(continuation), 2);
    }

    @Override
    public void onFinished(ClientResponse clientResponse, Throwable throwable, NDTTest.TestType testType) {
        Intrinsics.checkNotNullParameter(testType, "testType");
        String prefix = "ALL DONE: ";
        // A null response is allowed here and logs as "ALL DONE: null"; an error is printed but
        // does not change the reset below.
        String speed = clientResponse != null ? DataConverter.convertToMbps(clientResponse) : null;
        System.out.println(throwable);
        if (throwable != null) {
            throwable.printStackTrace();
        }

        String message = prefix + speed;
        Logger.i(message);
        SpeedTestActivity activity = this.activity;
        SpeedTestBinding binding = activity.binding;
        // binding is read on the callback thread; if it was never set, the lateinit error is
        // thrown and nothing is reset.
        if (binding != null) {
            String label = activity.getResources().getString(R.string.start);
            // The label and the flag are set together on the UI thread, so SpeedTestAction sees
            // isRunning true and starts a test on the next press.
            activity.runOnUiThread(() -> {
                binding.startButton.setText(label);
                activity.isRunning = true;
            });
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), null, (scope, continuation) -> new CloseSpeedTestPopupTask(activity).execute_(continuation), 2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onUploadProgress(ClientResponse clientResponse) {
        Intrinsics.checkNotNullParameter(clientResponse, "clientResponse");
        String message = "NDTTestImpl upload stuff: " + clientResponse;
        Logger.i(message);
        String speed = DataConverter.convertToMbps(clientResponse);
        SpeedTestActivity activity = this.activity;
        activity.uploadLabels.add(speed);
        activity.runOnUiThread(() -> {
            // The popup is touched only when getPopupView() returns non-null.
            if (activity.getPopupView() != null) {
                activity.getPopupView().f();
            }
        });
        message = "NDTTestImpl upload speed: " + speed;
        Logger.i(message);
    }
}
