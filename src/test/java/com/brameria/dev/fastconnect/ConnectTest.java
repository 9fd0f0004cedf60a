/*
 * Robolectric tests of the connect flow, run with the backend server that BackendTest starts for
 * the class. runFor pumps the main looper and gives background threads real time. Robolectric does
 * not create the services the app starts, so runFor builds each one from its queued intent and
 * delivers the start command. VpnState.state is reset to 0 before each test and polled, with 1
 * meaning up. Other tests drive V2rayTimerService and NutsVPNService directly, and one counts the
 * connect button's running animations.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import app.netcheck.VpnState;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.nuts.NutsVPNService;
import com.brameria.dev.fastconnect.nuts.Server;
import com.brameria.dev.fastconnect.service.V2RayVpnService;
import com.brameria.dev.fastconnect.service.V2rayTimerService;
import com.brameria.dev.fastconnect.widget.ConnectView;
import com.ixlanix.superconnect.R;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Selector;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Job;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Connect: the connect button brings the VPN up through the service, and the main screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends BackendTest {
    @Before
    public void disconnected() {
        // VpnState.state is static and outlives a test, so every test starts disconnected.
        VpnState.state = 0;
    }

    @Test
    public void tappingConnectBringsTheVpnUp() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        // A null prepare result makes VpnService.prepare report that permission is already
        // granted, so no consent screen interrupts the connect.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.connect_view).performClick();
        // Allows up to 20 rounds for the state to reach 1. The list keeps services in start order,
        // so index 0 is the first one the app started.
        List<Service> services = runFor(main.getApplication(), 20, 1);

        assertEquals(1, VpnState.state);
        assertTrue(services.get(0) instanceof V2RayVpnService);
        assertEquals(main.getString(R.string.connected), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        TextView timer = main.findViewById(R.id.tv_timer);
        String before = timer.getText().toString();
        // Moving the clock 3 seconds must change the timer text, which proves the session timer
        // ticks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, timer.getText().toString());
        ((V2RayVpnService) services.get(0)).stopVpn(true);
    }

    @Test
    public void offlineTapShowsTheNetworkToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap is treated as offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.connect_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);

        assertEquals(main.getString(R.string.net_work), toast.getText().toString());
        // No start request was queued, so the offline tap stops before any service is involved.
        assertNull(Shadows.shadowOf(main.getApplication()).getNextStartedService());
    }

    @Test
    public void aServerConfigThatFailsToLoadLeavesTheAppDisconnected() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stopping the backend makes the config request fail. The finally block restarts it and
        // reassigns the static field, so later tests and stopBackend find a running server.
        backend.stop();
        try {
            main.findViewById(R.id.connect_view).performClick();
            // Loops until VpnState.state is 4 or 40 rounds pass; the asserts only need the state
            // never to become 1.
            runFor(main.getApplication(), 40, 4);
        } finally {
            backend = BackendServer.start();
        }

        assertNotEquals(1, VpnState.state);
        assertEquals(main.getString(R.string.disconnect), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void theTimerServiceRunsOnePollAtATimeAndEndsItWithNoMetricSection() throws Exception {
        // The stored config has a metric section with duration 30. A second start must cancel the
        // first start's job, so only one poll runs at a time.
        SPUtils.getInstance().put("key_all_config_prefix_new_8", "{\"api\":{\"git\":[],\"host\":[],\"metric\":{\"duration\":30},\"greport\":\"\"}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), V2rayTimerService.class)
                .putExtra("SERVICE_COMMAND", MainActivity.SERVICE_COMMAND_START);
        V2rayTimerService timers = Robolectric.buildService(V2rayTimerService.class, start).create().get();
        timers.onStartCommand(start, 0, 1);
        Job first = timers.serviceJob;
        timers.onStartCommand(start, 0, 2);
        assertTrue(first.isCancelled());

        // Without the metric section, the third start's job must end by itself. The loop below
        // gives it up to 2 seconds of real time (20 × 100 ms).
        SPUtils.getInstance().put("key_all_config_prefix_new_8", "{\"api\":{\"git\":[],\"host\":[],\"greport\":\"\"}}");
        timers.onStartCommand(start, 0, 3);
        for (int i = 0; i < 20 && !timers.serviceJob.isCompleted(); i++) {
            Thread.sleep(100);
        }
        assertTrue(timers.serviceJob.isCompleted());
        // Ends the service so its work does not run into other tests.
        timers.onDestroy();
    }

    @Test
    public void theNutsHandshakeKeepsTheTunnelBytesThatCameWithItsReply() throws Exception {
        // Three bytes that the server appends to the reply in the same write, so they reach the
        // client together with the HTTP response.
        byte[] frame = {(byte) 0x80, (byte) 0xff, 1};
        // Port 0 picks a free loopback port, and a backlog of 1 is enough for the single
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread nutsServer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Reads the client's request once before answering it.
                    socket.getInputStream().read(new byte[4096]);
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    // Content-Length 5 covers exactly the body 1,1,4, so any byte after it belongs
                    // to the tunnel.
                    reply.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\n1,1,4".getBytes(StandardCharsets.US_ASCII));
                    reply.write(frame);
                    socket.getOutputStream().write(reply.toByteArray());
                    // Blocks until the client sends more data or closes, which keeps the socket
                    // open while the handshake reads.
                    socket.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            nutsServer.start();
            NutsVPNService nuts = Robolectric.buildService(NutsVPNService.class).create().get();
            // The connection state that handshake relies on is set by hand: not stopped, one
            // server on the local port, a reader buffer of the maximum size, and a selector.
            nuts.setStopped(false);
            nuts.setServers(new ArrayList<>(List.of(new Server("127.0.0.1", "DE", server.getLocalPort()))));
            nuts.setReaderBuffer(new byte[nuts.getMaxSize()]);
            nuts.setSelector(Selector.open());

            // The handshake must keep the frame at the start of the reader buffer, with the reader
            // offset equal to its length, instead of discarding it along with the reply.
            assertTrue(nuts.handshake());
            assertEquals(frame.length, nuts.getReaderOffset());
            assertArrayEquals(frame, Arrays.copyOf(nuts.getReaderBuffer(), frame.length));
            nuts.stopConnection();
        }
    }

    /** The idle pulse of the connect button stops once connected, however often idle was shown before. */
    @Test
    public void theIdlePulseStopsWhenConnected() {
        ConnectView button = new ConnectView(Robolectric.buildActivity(Activity.class).setup().get());
        int before = AnimationHandler.getAnimationCount();
        // Setting idle twice must add only one running animation.
        button.setStatus(0);
        button.setStatus(0);
        assertEquals(before + 1, AnimationHandler.getAnimationCount());
        button.setStatus(1);
        // The connected status removes that animation, so the count returns to its starting value.
        assertEquals(before, AnimationHandler.getAnimationCount());
    }

    /** Lets the looper and the app's threads run, creating the services the app starts, until the VPN state is reached. */
    static List<Service> runFor(Application app, int seconds, int state) throws Exception {
        List<Service> services = new ArrayList<>();
        // Stops early once the state is reached. Each round moves the looper 1 second and sleeps
        // 200 ms so the app's background threads can make progress.
        for (int second = 0; second < seconds && VpnState.state != state; second++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            Intent intent;
            // Drains every start request queued during the round. Each is delivered to a newly
            // built service, with a startId that counts up from 1 across the run.
            while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).create().get();
                service.onStartCommand(intent, 0, services.size() + 1);
                services.add(service);
            }
        }
        // One more second lets main-thread work that follows the state change, such as status
        // text, finish before the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return services;
    }
}
