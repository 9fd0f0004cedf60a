/*
 * Tests the per-app proxy screen against its database and fake installed packages. Before each
 * test two packages are installed in the shadow PackageManager and the proxy table is emptied. The
 * helpers wait for the list, which loads off the main thread, find a row's bean by package name,
 * lay the RecyclerView out to reach that row's view, and click it. The first test checks that a
 * toggle survives the screen being destroyed and rebuilt. The second connects from MainActivity
 * and reads ShadowVpnServiceBuilder.disallowedApps, which establish() copies from the builder's
 * calls.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import app.netcheck.VpnState;
import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.beans.BeanCheck;
import com.brameria.dev.fastconnect.service.V2RayVpnService;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import android.app.Service;
import shadows.ShadowVpnServiceBuilder;

/** Smart proxy: the per-app list keeps its toggles, and a connect leaves the toggled apps out of the VPN. */
@RunWith(RobolectricTestRunner.class)
public class SmartProxyTest extends BackendTest {
    @Before
    public void twoAppsInstalled() {
        // VpnState.state is static and other tests leave it at 1, so it is reset before each test.
        VpnState.state = 0;
        // The database is one per process, as in the app: start each test with no app toggled.
        com.brameria.dev.fastconnect.database.ProxyDatabase.instance.getProxyDao().deleteAll();
        // Installing through the shadow makes getPackageManager report these packages. waitForList
        // requires at least these two rows.
        install("com.example.maps", "Maps");
        install("com.example.mail", "Mail");
    }

    @Test
    public void aToggledAppStaysToggledAfterTheScreenRestarts() throws Exception {
        ActivityController<SmartProxyActivity> first = Robolectric.buildActivity(SmartProxyActivity.class).setup();
        SmartProxyActivity screen = first.get();
        waitForList(screen);
        // A row is checked while its app goes through the VPN. A tap unchecks it, and the database
        // then holds it as left out.
        assertTrue(row(screen, "com.example.maps").getChecked());

        tap(screen, "com.example.maps");
        assertFalse(row(screen, "com.example.maps").getChecked());
        // The first screen is destroyed, so the second one can only learn the toggle from the
        // database, not from the first one's adapter.
        first.pause().stop().destroy();

        SmartProxyActivity again = Robolectric.buildActivity(SmartProxyActivity.class).setup().get();
        waitForList(again);
        assertFalse(row(again, "com.example.maps").getChecked());
        assertTrue(row(again, "com.example.mail").getChecked());
        // The bound CheckBox is checked as well as the bean, to prove the adapter draws the stored
        // state.
        CheckBox box = rowView(again, "com.example.maps").findViewById(R.id.cb_proxy);
        assertFalse(box.isChecked());
    }

    @Test
    public void aConnectLeavesExactlyTheToggledAppsOutOfTheVpn() throws Exception {
        SmartProxyActivity screen = Robolectric.buildActivity(SmartProxyActivity.class).setup().get();
        waitForList(screen);
        // an app left on the list after it was uninstalled is skipped, and the rest still stay out
        com.brameria.dev.fastconnect.database.ProxyDatabase.instance.getProxyDao().insert(new data.Proxy("com.example.gone"));
        tap(screen, "com.example.mail");

        SPUtils.getInstance().put("key_guide", true);
        // With a null prepare result, VpnService.prepare reports that permission is already
        // granted, so the connect goes on without a consent screen.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.connect_view).performClick();
        List<Service> services = ConnectTest.runFor(main.getApplication(), 20, 1);

        assertEquals(1, VpnState.state);
        List<String> expected = new ArrayList<>();
        expected.add("com.example.mail");
        expected.add(main.getPackageName());
        // The expected order is the toggled app, then the app's own package. com.example.gone is
        // absent because the shadow's addDisallowedApplication looks the package up and throws
        // NameNotFoundException before recording it.
        assertEquals(expected, new ArrayList<>(ShadowVpnServiceBuilder.disallowedApps));
        ((V2RayVpnService) services.get(0)).stopVpn(true);
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the row a label without needing a string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The list loads on an IO thread, and its first load ticks the "all apps" box, which reloads it:
     * let them and the looper run until the rows are there and a second has passed.
     */
    private static void waitForList(SmartProxyActivity screen) throws Exception {
        // Runs up to 60 rounds of 100 ms looper time plus a 100 ms real sleep, about 6 s real at
        // most. A round counts toward settled once the list holds at least 2 rows, and the loop
        // stops at 10 such rounds. For example, rows that appear in round 5 end the loop after
        // round 14.
        for (int i = 0, settled = 0; i < 60 && settled < 10; i++, settled += screen.getAdapter().getData().size() < 2 ? 0 : 1) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets the IO thread progress, which idling the looper alone does not
            // run.
            Thread.sleep(100);
        }
        // One last idle delivers whatever the final load posted back to the main thread.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getAdapter().getData().size() >= 2);
    }

    @SuppressWarnings("unchecked")
    private static BeanCheck<PackageInfo> row(SmartProxyActivity screen, String packageName) {
        for (Object item : screen.getAdapter().getData()) {
            // The unchecked cast assumes every adapter item is a BeanCheck<PackageInfo>. Any other
            // item throws ClassCastException.
            BeanCheck<PackageInfo> bean = (BeanCheck<PackageInfo>) item;
            if (bean.getData().packageName.equals(packageName)) {
                return bean;
            }
        }
        // Throws AssertionError so that a missing package fails the test with its name in the
        // message.
        throw new AssertionError("no row for " + packageName);
    }

    private static android.view.View rowView(SmartProxyActivity screen, String packageName) {
        RecyclerView list = screen.findViewById(R.id.rv_data);
        list.measure(0, 0);
        // The 4000-high box gives every row a holder. indexOf works because row returns the same
        // bean instance the adapter holds.
        list.layout(0, 0, 1000, 4000);
        int position = screen.getAdapter().getData().indexOf(row(screen, packageName));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(SmartProxyActivity screen, String packageName) throws Exception {
        rowView(screen, packageName).performClick();
        // The idle, sleep, idle sequence lets the click's work run on another thread and then
        // delivers what it posts back to the main thread.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
