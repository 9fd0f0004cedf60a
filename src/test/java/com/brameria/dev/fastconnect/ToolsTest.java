/*
 * Tests the speed test, geo info and system info screens against the local backend. waitFor polls
 * a condition, and each round idles the main looper a simulated second and sleeps 200 ms in real
 * time, so worker threads and HTTP calls progress. The speed tests set or clear the ndt7.server
 * property to reach or miss the backend. The geo tests set VpnState and stop and restart the
 * backend to get a lookup that succeeds or fails. The system info test computes its expected
 * values from Build and the network interfaces.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import app.netcheck.VpnState;
import backend.BackendServer;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Tools: the speed test, geo info and system info screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends BackendTest {
    @Test
    public void aWholeSpeedTestShowsMeasuredDownloadAndUploadFiguresAndEnds() throws Exception {
        // Points the speed client at the backend, whose download endpoint streams zero bytes for
        // about 2 seconds.
        System.setProperty("ndt7.server", "http://127.0.0.1:" + BackendServer.PORT);
        ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class).setup();
        SpeedTestActivity speed = controller.get();

        long started = System.nanoTime();
        speed.binding.startButton.performClick();
        // The button switches to the stop label as soon as it is clicked, before any network work.
        assertEquals(speed.getString(com.ixlanix.superconnect.R.string.stop), speed.binding.startButton.getText().toString());
        String start = speed.getString(com.ixlanix.superconnect.R.string.start);
        // Up to 150 rounds, each at least 200 ms of real time, wait for the label to return to
        // start.
        waitFor(150, () -> start.equals(speed.binding.startButton.getText().toString()));
        // download (2 s) and upload (10 s) end without waiting out a client timeout on the backend's answer
        assertTrue(System.nanoTime() - started < 16_000_000_000L);
        controller.pause().stop().destroy();

        assertTrue(figure(speed.binding.downText.getText()) > 0);
        assertTrue(figure(speed.binding.upText.getText()) > 0);
        assertTrue(speed.binding.downChart.getData() != null);
        // requests(path) matches by prefix after the method, so requests with a query string count
        // too.
        assertTrue(backend.requests("/ndt7/download").size() > 0);
        assertTrue(backend.requests("/ndt7/upload").size() > 0);
    }

    @Test
    public void aFailedSpeedTestReturnsTheScreenToStart() throws Exception {
        // With no server property the run fails right away.
        System.clearProperty("ndt7.server");
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        String before = speed.binding.downText.getText().toString();

        speed.binding.startButton.performClick();
        // the end is reported on the test's own thread at once: the screen changes on the main thread only
        Thread.sleep(1000);
        assertEquals(speed.getString(com.ixlanix.superconnect.R.string.stop), speed.binding.startButton.getText().toString());
        assertFalse(speed.isRunning);
        waitFor(10, () -> speed.getString(com.ixlanix.superconnect.R.string.start).equals(speed.binding.startButton.getText().toString()));

        assertTrue(speed.isRunning);
        // A failed run leaves the download figure as it was before the click.
        assertEquals(before, speed.binding.downText.getText().toString());
        assertTrue(speed.getPopupView() == null || !speed.getPopupView().isShow());
    }

    @Test
    public void geoInfoShowsTheLookedUpIpAndCountry() throws Exception {
        VpnState.state = 1;
        // ipAddress is cleared so that no value left by an earlier test is present when the screen
        // opens.
        VpnState.ipAddress = null;
        GeoInfoActivity geo = Robolectric.buildActivity(GeoInfoActivity.class).setup().get();

        waitFor(15, () -> "127.0.0.1".equals(geo.binding.tvIp.getText().toString()));

        assertEquals("Germany", geo.binding.tvcountry.getText().toString());
        assertEquals("Frankfurt am Main", geo.binding.tvCity.getText().toString());
        assertEquals(View.GONE, geo.binding.errorView.container.getVisibility());
        assertEquals(View.VISIBLE, geo.binding.nestedScrollView.getVisibility());
    }

    @Test
    public void geoInfoShowsTheErrorViewWhenTheLookupFails() throws Exception {
        VpnState.state = 1;
        VpnState.ipAddress = null;
        // Stopping the backend makes the lookup fail. The finally block starts a new one on the
        // same ports and stores it in the field, so later tests get a live server.
        backend.stop();
        try {
            GeoInfoActivity geo = Robolectric.buildActivity(GeoInfoActivity.class).setup().get();

            waitFor(15, () -> geo.binding.errorView.container.getVisibility() == View.VISIBLE);

            assertEquals(View.GONE, geo.binding.nestedScrollView.getVisibility());
            assertNotEquals("127.0.0.1", geo.binding.tvIp.getText().toString());
        } finally {
            backend = BackendServer.start();
        }
    }

    @Test
    public void systemInfoShowsThisDevicesValues() throws Exception {
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        idle();

        // The expected name is the model alone when it already begins with the manufacturer,
        // otherwise "manufacturer model". The comparison ignores case.
        String name = Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
        assertEquals(name.toLowerCase(), info.binding.devNameText.getText().toString().toLowerCase());
        assertEquals(Build.VERSION.RELEASE, info.binding.systemVersionText.getText().toString());
        // The screen shows the long version code, not the version name.
        assertEquals(String.valueOf(info.getPackageManager().getPackageInfo(info.getPackageName(), 0).getLongVersionCode()),
                info.binding.versionText.getText().toString());
        String ipv4 = "";
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(network.getInetAddresses())) {
                // Takes the first non-loopback IPv4 address in enumeration order, and stays empty
                // if there is none, so the screen must then show an empty text too.
                if (ipv4.isEmpty() && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                    ipv4 = address.getHostAddress();
                }
            }
        }
        assertEquals(ipv4, info.binding.ipv4Text.getText().toString());
        assertTrue(java.util.Arrays.asList("WiFi", "Cellular", "Unknown", "Not connected")
                .contains(info.binding.networkText.getText().toString()));
    }

    private static double figure(CharSequence text) {
        // Turns "12.5 Mbit/s" into 12.5. Text without that suffix, or a number that will not
        // parse, gives 0, so placeholder text fails the checks that expect more than 0.
        String value = text.toString().replace(" Mbit/s", "");
        try {
            return text.toString().endsWith(" Mbit/s") ? Double.parseDouble(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void waitFor(int seconds, BooleanSupplier done) throws Exception {
        // Stops early once done is true, otherwise after the given number of rounds. It never
        // fails by itself, so a timeout shows up in the caller's assertions.
        for (int second = 0; second < seconds && !done.getAsBoolean(); second++) {
            idle();
            Thread.sleep(200);
        }
        // One more idle always runs, so the work posted in the round that met the condition is
        // delivered before the caller's assertions.
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
