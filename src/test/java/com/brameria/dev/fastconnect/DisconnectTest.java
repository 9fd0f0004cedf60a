/*
 * Robolectric tests of disconnecting and of V2rayTimerService's counters, run against the backend
 * that BackendTest starts. A shadow of TrafficStats returns the static rx and tx fields for any
 * uid, so the tests move the counters by hand. runUntil keeps one controller per service class: it
 * creates a service on its first start, sends later intents to that same service, and destroys
 * services that stopped themselves. stopServices destroys what remains and clears the static VPN
 * state and notifier, so the next test starts clean.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;
import android.widget.TextView;
import app.ads.AdManager;
import app.netcheck.VpnState;
import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.service.V2RayVpnService;
import com.brameria.dev.fastconnect.service.V2rayTimerService;
import com.brameria.dev.fastconnect.ui.dialog.DisconnectDialog;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/** Disconnect through the dialog, the connection notification, and the timer service's totals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisconnectTest.ShadowUidTrafficStats.class)
public class DisconnectTest extends BackendTest {
    /** This app's byte counters, which the tests move on. */
    @Implements(TrafficStats.class)
    public static class ShadowUidTrafficStats {
        /**
         * Static and not reset between tests, so each test assigns the counters or adds to them
         * before it reads totals.
         */
        static long rx;
        static long tx;

        /**
         * The uid is ignored, so every uid reports the same counter.
         */
        @Implementation
        protected static long getUidRxBytes(int uid) {
            return rx;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return tx;
        }
    }

    /**
     * One controller per service class, kept in start order. A repeated start reaches the existing
     * service, as it would on a device.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Services already destroyed. Set.add returns false for one seen before, so neither runUntil
     * nor stopServices destroys a service twice.
     */
    private final java.util.Set<Service> destroyed = new java.util.HashSet<>();

    /** Takes down what a test left running, as a new process would start without it. */
    @org.junit.After
    public void stopServices() {
        for (ServiceController<? extends Service> controller : services.values()) {
            if (destroyed.add(controller.get())) {
                controller.destroy();
            }
        }
        // Runs main-thread work posted by the destroys before the static state is cleared.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        VpnState.state = 0;
        // The notifier is held in a static field, so clearing it keeps one test's notifier out of
        // the next test.
        app.core.ForegroundNotifier.instance = null;
    }

    private MainActivity connect() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.connect_view).performClick();
        // 20 seconds means 40 steps of 500 ms each.
        runUntil(main.getApplication(), 20, () -> VpnState.state == 1);
        assertEquals(1, VpnState.state);
        return main;
    }

    /** Runs the looper and the app's threads; creates started services, destroys those stopped by themselves, follows activities. */
    private void runUntil(Application app, int seconds, BooleanSupplier done) throws Exception {
        // Runs seconds × 2 steps of 500 ms of looper time, each followed by 100 ms of real time
        // for background threads. done is checked before every step.
        for (int step = 0; step < seconds * 2 && !done.getAsBoolean(); step++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            Intent intent;
            while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> controller = services.get(type);
                if (controller == null) {
                    controller = Robolectric.buildService(type, intent).create();
                    services.put(type, controller);
                }
                // The startId is the number of tracked services, so repeated starts of the same
                // service reuse the same id.
                controller.get().onStartCommand(intent, 0, services.size());
            }
            for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : services.entrySet()) {
                Service service = e.getValue().get();
                // A service that called stopSelf is destroyed once, as the system would do after
                // it stops.
                if (Shadows.shadowOf(service).isStoppedBySelf() && destroyed.add(service)) {
                    e.getValue().destroy();
                }
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the connect button of the connected main screen and answers its dialog with the given button. */
    private static void answerTheDisconnectDialog(MainActivity main, int id) {
        main.findViewById(R.id.connect_view).performClick();
        // Idling lets the click's dialog appear before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void confirmingTheDialogStopsTheVpnAndShowsTheAdOnTheDisconnectedScreen() throws Exception {
        MainActivity main = connect();
        answerTheDisconnectDialog(main, R.id.tv_disconnect);
        runUntil(main.getApplication(), 15, () -> VpnState.state == 0);

        assertEquals(0, VpnState.state);
        Service vpn = services.get(V2RayVpnService.class).get();
        assertTrue(Shadows.shadowOf(vpn).isStoppedBySelf());
        // After disconnect, the timer service's traffic timer must be cleared.
        assertNull(((V2rayTimerService) services.get(V2rayTimerService.class).get()).trafficTimer);
        assertEquals(main.getString(R.string.disconnect), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        // Robolectric only records the start of ConnectedActivity, so the screen is built by hand
        // from the recorded intent.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectedActivity.class.getName(), next.getComponent().getClassName());
        Activity connected = Robolectric.buildActivity(ConnectedActivity.class, next).setup().get();
        // The mixed ad must already be loaded before the screen can show it.
        assertTrue(AdManager.mixedReady);
        // the flow shows the ready ad and finishes; the ad is on screen until a later task dismisses it
        boolean adShown = false;
        // Capped at 3000 tasks, so a flow that never finishes fails the asserts instead of looping
        // forever.
        for (int i = 0; i < 3000 && !connected.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            adShown |= AdManager.isInterstitialShowing;
        }
        assertTrue(adShown);
        assertTrue(connected.isFinishing());
        // No activity that the finishing screen started may be ConnectResultActivity.
        for (Intent started; (started = Shadows.shadowOf(connected).getNextStartedActivity()) != null; ) {
            assertNotEquals(ConnectResultActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theMainScreenShowsTheMeasuredSpeedsWhileConnected() throws Exception {
        MainActivity main = connect();
        TextView download = main.findViewById(R.id.tv_download);
        TextView upload = main.findViewById(R.id.tv_upload);
        // The app receives twice what it sends, until the screen shows both speeds.
        runUntil(main.getApplication(), 20, () -> {
            // The supplier runs once per step, 500 ms of looper time apart, so each step adds 200
            // KB received and 100 KB sent.
            ShadowUidTrafficStats.rx += 200 * 1024;
            ShadowUidTrafficStats.tx += 100 * 1024;
            return kbPerSecond(upload) > 0;
        });

        // On failure, the message shows both speed texts.
        assertTrue(download.getText() + " " + upload.getText(), kbPerSecond(download) > kbPerSecond(upload) && kbPerSecond(upload) > 0);
    }

    private static long kbPerSecond(TextView speed) {
        // A speed reads as an integer followed by Kb/S. Removing the unit leaves the number, and
        // parseLong throws on any other format.
        return Long.parseLong(speed.getText().toString().replace("Kb/S", ""));
    }

    @Test
    public void cancelKeepsTheVpnUp() throws Exception {
        MainActivity main = connect();
        answerTheDisconnectDialog(main, R.id.tv_cancel);
        // The condition is always false, so all 4 seconds run and any stop has time to happen.
        runUntil(main.getApplication(), 4, () -> false);

        assertEquals(1, VpnState.state);
        assertFalse(Shadows.shadowOf(services.get(V2RayVpnService.class).get()).isStoppedBySelf());
        assertEquals(main.getString(R.string.connected), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void connectPostsTheNotificationAndDisconnectRemovesIt() throws Exception {
        MainActivity main = connect();
        NotificationManager manager = notifications(main);
        // Waits up to 10 seconds for the notification with id 2 to be posted.
        runUntil(main.getApplication(), 10, () -> Shadows.shadowOf(manager).getNotification(2) != null);
        Notification notification = Shadows.shadowOf(manager).getNotification(2);
        assertNotNull(notification);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Tapping the notification must open MainActivity.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        answerTheDisconnectDialog(main, R.id.tv_disconnect);
        runUntil(main.getApplication(), 15, () -> VpnState.state == 0);

        // After the disconnect, notification 2 must be gone.
        assertNull(Shadows.shadowOf(manager).getNotification(2));
    }

    @Test
    public void theTimerServiceCountsTheTrafficTotals() throws Exception {
        // These starting values act as the baseline: the totals count only the increase after the
        // service starts, here 300,000 and 40,000.
        ShadowUidTrafficStats.rx = 1000;
        ShadowUidTrafficStats.tx = 500;
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), V2rayTimerService.class);
        start.putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_START);
        V2rayTimerService timer = Robolectric.buildService(V2rayTimerService.class, start).create().get();
        timer.onStartCommand(start, 0, 1);
        // 1.5 seconds of real time lets the service record its baseline before the counters move,
        // and the next 0.5 seconds lets it see the increase.
        Thread.sleep(1500);
        ShadowUidTrafficStats.rx += 300_000;
        ShadowUidTrafficStats.tx += 40_000;
        Thread.sleep(500);

        assertEquals(300_000, V2rayTimerService.rxTotal);
        assertEquals(40_000, V2rayTimerService.txTotal);
        Intent stop = new Intent(start).putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_STOP);
        // After the stop command, no further traffic may be counted: 5,000 more received bytes
        // leave rxTotal at 300,000.
        timer.onStartCommand(stop, 0, 2);
        ShadowUidTrafficStats.rx += 5_000;
        Thread.sleep(300);
        assertEquals(300_000, V2rayTimerService.rxTotal);
    }
}
