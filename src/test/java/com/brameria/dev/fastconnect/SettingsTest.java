/*
 * Drives the drawer and settings screens through Robolectric without launching their targets. The
 * tap helper clicks a view, runs the main looper for a simulated second, and reads back the intent
 * the activity tried to start, so each destination can be asserted. The first test builds
 * SettingActivity from the captured intent, so the screen gets the "type" extra the drawer put
 * there. The tests share static state across steps: SPUtils preferences, VpnState.state and
 * AppCompatDelegate's default night mode, and they set and reset these themselves.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import app.netcheck.VpnState;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The drawer's Utils and Settings screens, their entries, and the theme mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theDrawerEntriesOpenUtilsAndSettingsAndTheirEntriesOpenTheirScreens() {
        // key_guide is stored as true before MainActivity is built, as StartTest's returning-user
        // case does to reach the main screen.
        SPUtils.getInstance().put("key_guide", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent utilsIntent = tap(main, R.id.lt_utils);
        assertEquals(SettingActivity.class.getName(), utilsIntent.getComponent().getClassName());
        // The Utils entry sends type 0 and the Settings entry type 1. The default of -1 makes a
        // missing extra fail here instead of passing as 0.
        assertEquals(0, utilsIntent.getIntExtra("type", -1));
        // Building from the captured intent hands its extras to the new screen, so it shows the
        // Utils entries.
        Activity utils = Robolectric.buildActivity(SettingActivity.class, utilsIntent).setup().get();
        assertEquals(SystemInfoActivity.class.getName(), tap(utils, R.id.lt_system).getComponent().getClassName());
        // The speed test and the IP details need the VPN up.
        VpnState.state = 1;
        assertEquals(SpeedTestActivity.class.getName(), tap(utils, R.id.lt_speed).getComponent().getClassName());
        assertEquals(GeoInfoActivity.class.getName(), tap(utils, R.id.lt_geo).getComponent().getClassName());
        // VpnState.state is static, so it goes back to 0 before the rest of the test and any later
        // test.
        VpnState.state = 0;

        Intent settingsIntent = tap(main, R.id.lt_setting);
        assertEquals(1, settingsIntent.getIntExtra("type", -1));
        Activity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        assertEquals(ModeActivity.class.getName(), tap(settings, R.id.lt_mode).getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), tap(settings, R.id.lt_language).getComponent().getClassName());
        assertEquals(SmartProxyActivity.class.getName(), tap(settings, R.id.lt_smart).getComponent().getClassName());
    }

    @Test
    public void darkModeIsKeptAndAppliedAtTheNextStart() {
        ModeActivity mode = Robolectric.buildActivity(ModeActivity.class).setup().get();
        RecyclerView list = mode.findViewById(R.id.recyclerView);
        // RecyclerView binds no view holders until it is measured and laid out. The 1000x2000 box
        // gives position 1 a holder, so the lookup below does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the entry whose click stores THEME_MODE 1 and selects MODE_NIGHT_YES, as
        // the assertions below expect.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertEquals(1, SPUtils.getInstance().getInt("THEME_MODE", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Night mode is forced off before SplashActivity starts, so the assertion after it can
        // only pass if the splash reapplies the stored mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Puts back follow-system mode, because the default night mode is static and would carry
        // into other tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Returns the next started intent recorded for this activity, or null if there is none. Each
     * call takes that intent off the record, so successive taps on one activity each see their own
     * start.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // idleFor advances the simulated clock by a second, running posts delayed by up to that
        // long, not only those already due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
