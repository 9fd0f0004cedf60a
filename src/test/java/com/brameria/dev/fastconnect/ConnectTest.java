package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.netcheck.VpnState;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.service.V2RayVpnService;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVpnService;

/** Connect: the connect button brings the VPN up through the service, and the main screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void tappingConnectBringsTheVpnUp() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.connect_view).performClick();
        List<Service> services = runFor(main.getApplication(), 20);

        assertEquals(1, VpnState.state);
        assertTrue(services.get(0) instanceof V2RayVpnService);
        assertEquals(main.getString(R.string.connected), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Lets the looper and the app's threads run, creating the services the app starts. */
    static List<Service> runFor(Application app, int seconds) throws Exception {
        List<Service> services = new ArrayList<>();
        for (int second = 0; second < seconds && VpnState.state != 1; second++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            Intent intent;
            while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).create().get();
                service.onStartCommand(intent, 0, services.size() + 1);
                services.add(service);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return services;
    }
}
