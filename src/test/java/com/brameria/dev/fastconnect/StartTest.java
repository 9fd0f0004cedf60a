/*
 * Two start-up checks. A returning user, with the guide flag and today's day of year stored, is
 * walked from SplashActivity by StartApp.run until no new screen starts, and the last screen must
 * be the disconnected MainActivity with its status, location and version texts. A SIM whose
 * country is CN must leave the splash on a showing dialog, with no next activity and its started
 * flag still false.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start: from the launcher to the main screen, and the region block on the splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends BackendTest {
    @Test
    public void returningUserReachesTheDisconnectedMainScreen() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        // The stored value is computed from today's date, so the test holds on any day instead of
        // depending on a fixed one.
        SPUtils.getInstance().put("key_pro_today", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

        // With an empty tap map nothing is clicked, so each screen has to move on by itself.
        List<Activity> screens = StartApp.run(SplashActivity.class, 30, Collections.emptyMap());

        // The last screen reached is where the start settled, because run stops only when no new
        // screen starts within 30 seconds.
        Activity main = screens.get(screens.size() - 1);
        assertTrue(main instanceof MainActivity);
        assertEquals(main.getString(R.string.disconnect), ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(MainActivity.AUTO_LABEL, ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("1.0.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void chinaSimShowsTheProhibitedAreaDialogAndGoesNoFurther() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setSimCountryIso("CN");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Twenty simulated seconds covers any delayed start the splash schedules, so a null next
        // activity means it really went no further.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.started);
    }
}
