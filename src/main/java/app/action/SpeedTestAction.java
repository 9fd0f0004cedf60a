package app.action;

import com.brameria.dev.fastconnect.SpeedTestActivity;
import com.ixlanix.superconnect.R;

import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import net.measurementlab.ndt7.android.NDTTest;

import app.binding.SpeedTestBinding;

/**
 * Mode 0 closes the activity; any other mode toggles the speed test between start and stop.
 */
public final class SpeedTestAction implements id.a {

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
            // isRunning here means a start was requested; it is flipped at the end of the method.
            if (activity.isRunning) {
                activity.showLoading();
                SpeedTestRunner runner = activity.tester;
                if (runner != null) {
                    NDTTest.TestType testType = NDTTest.TestType.DOWNLOAD_AND_UPLOAD;
                    eb.l_2.p(testType, "testType");
                    // The semaphore permit allows only one test at a time; while one is running, a
                    // further start does nothing.
                    if (runner.d.tryAcquire()) {
                        Semaphore semaphore = new Semaphore(1);
                        runner.c = Executors.newSingleThreadScheduledExecutor();
                        ie.w_2 requestBuilder = new ie.w_2();
                        requestBuilder.c("GET", null);
                        // Asks the M-Lab locate service for the nearest ndt7 server before the
                        // test begins.
                        requestBuilder.d("https://locate.measurementlab.net/v2/nearest/ndt/ndt7?client_name=ndt7-android&client_version=0.2.1");
                        j8.b_2 request = requestBuilder.a();
                        ie.u_2 client = runner.a_4;
                        me.i_2 call;
                        // If no HTTP client is set, no request is sent, but the button still
                        // switches to "stop".
                        if (client != null) {
                            call = new me.i_2(client, request, false);
                        } else {
                            call = null;
                        }
                        if (call != null) {
                            call.e(new net.measurementlab.ndt7.android.d_2(runner, testType, semaphore));
                        }
                    }
                }
                SpeedTestBinding binding = activity.binding;
                if (binding == null) {
                    eb.l_2.Z("binding");
                    throw null;
                }
                String label = activity.getResources().getString(R.string.stop);
                binding.startButton.setText(label);
            } else {
                SpeedTestRunner runner2 = activity.tester;
                if (runner2 != null) {
                    // Stops the running test.
                    runner2.d();
                }
                SpeedTestBinding binding2 = activity.binding;
                if (binding2 == null) {
                    eb.l_2.Z("binding");
                    throw null;
                }
                String label = activity.getResources().getString(R.string.start);
                binding2.startButton.setText(label);
            }
            activity.isRunning = !activity.isRunning;

            return xc.r_2.a;
        } else {
            this.activity.close();
            return xc.r_2.a;
        }
    }
}
