package app.action;

import com.brameria.dev.fastconnect.SpeedTestActivity;
import com.ixlanix.superconnect.R;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.utils.DataConverter;

import qb.v5_2;

import ud.a0_2;

import ie.u_2;

import app.binding.SpeedTestBinding;
import logging.Logger;

/**
 * Speed test callbacks; they may arrive off the main thread, so UI updates are posted to the UI
 * thread.
 */
public final class SpeedTestRunner extends NDTTest {

    public final SpeedTestActivity activity;

    public SpeedTestRunner(SpeedTestActivity activity, u_2 client) {
        super(client);
        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(ClientResponse clientResponse) {
        eb.l_2.p(clientResponse, "clientResponse");
        String message = "NDTTestImpl download progress: " + clientResponse;
        Logger.log(message);
        String speed = DataConverter.convertToMbps(clientResponse);
        SpeedTestActivity activity = this.activity;
        activity.downloadLabels.add(speed);
        message = "NDTTestImpl download speed: " + speed;
        Logger.log(message);
        // Runs on the main dispatcher, because the UI must not be touched from the test thread.
        v5_2.g0(a0_2.w(activity), xd.q_2.a, null, new DismissSpeedTestPopupTask(activity, null), 2);
    }

    @Override
    public void onFinished(ClientResponse clientResponse, Throwable throwable, NDTTest.TestType testType) {
        eb.l_2.p(testType, "testType");
        String prefix = "ALL DONE: ";
        // clientResponse can be null when the test fails, so the log then shows "null".
        String speed = clientResponse != null ? DataConverter.convertToMbps(clientResponse) : null;
        System.out.println(throwable);
        if (throwable != null) {
            throwable.printStackTrace();
        }

        String message = prefix + speed;
        Logger.log(message);
        SpeedTestActivity activity = this.activity;
        SpeedTestBinding binding = activity.binding;
        if (binding != null) {
            String label = activity.getResources().getString(R.string.start);
            binding.startButton.setText(label);
            // Set to true so that the next tap goes through the stop branch in SpeedTestAction,
            // after which the flag flips back.
            activity.isRunning = true;
            v5_2.g0(a0_2.w(activity), xd.q_2.a, null, new CloseSpeedTestPopupTask(activity, null), 2);
        } else {
            eb.l_2.Z("binding");
            // A missing binding is treated as a fatal error.
            throw null;
        }
    }

    @Override
    public void onUploadProgress(ClientResponse clientResponse) {
        eb.l_2.p(clientResponse, "clientResponse");
        String message = "NDTTestImpl upload stuff: " + clientResponse;
        Logger.log(message);
        String speed = DataConverter.convertToMbps(clientResponse);
        SpeedTestActivity activity = this.activity;
        activity.uploadLabels.add(speed);
        // The upload label is refreshed on the UI thread.
        activity.runOnUiThread(new androidx.activity.l_2(activity, 12));
        message = "NDTTestImpl upload speed: " + speed;
        Logger.log(message);
    }
}
