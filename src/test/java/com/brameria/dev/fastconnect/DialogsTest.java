/*
 * Robolectric tests of MainActivity's rate-us dialog, exit sheet and connect prompt. Each test
 * sets preferences through SPUtils, then drives the activity with clicks or a pause and resume.
 * idle moves the main looper one second so that posted work runs. The rate-us test uses the latest
 * shown dialog to tell whether a new one appeared.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rate-us dialog, the exit sheet and the "please connect" toast. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void rateUsShowsOnceADayAfterAConnectAndNeverAfterRating() {
        SPUtils.getInstance().put("key_guide", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // No connect has been recorded yet, so the first resume shows nothing.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Recording a connect makes the next resume show the dialog.
        SPUtils.getInstance().put("RATE_US_CONNECTED", true);
        main.pause().resume();
        idle();
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing());
        rateUs.dismiss();

        // A second resume on the same day shows no new dialog, because the latest one is still the
        // dismissed one.
        main.pause().resume();
        idle();
        assertSame(rateUs, ShadowDialog.getLatestDialog());

        // Resetting the last-shown time to 0 lifts the daily limit, yet with RATE_US_SUB set the
        // dialog still must not appear.
        SPUtils.getInstance().put("LAST_SHOW_RATE_US_TIME", 0L);
        SPUtils.getInstance().put("RATE_US_SUB", true);
        main.pause().resume();
        idle();
        assertSame(rateUs, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOpensTheExitSheetAndExitLeaves() {
        SPUtils.getInstance().put("key_guide", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        idle();
        // The sheet is a DialogFragment added under the tag exit.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit");
        assertTrue(sheet.getDialog().isShowing());
        // The exit button must finish the activity.
        sheet.getDialog().findViewById(R.id.tv_exit).performClick();
        idle();

        assertTrue(main.isFinishing());
    }

    /** The screen comes back from its saved state with the sheet and is closed before it starts, so the sheet has no dialog yet. */
    @Test
    public void anExitSheetThatNeverShowedIsDestroyedQuietly() {
        SPUtils.getInstance().put("key_guide", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBackPressed();
        idle();
        Bundle saved = new Bundle();
        // State is saved while the sheet is added, so the next activity restores the fragment
        // during create.
        main.saveInstanceState(saved);

        // Only create runs, so the restored sheet never reaches start and has no dialog. destroy
        // must still complete without error.
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).create(saved);
        assertTrue(restored.get().getSupportFragmentManager().findFragmentByTag("exit") instanceof DialogFragment);
        restored.destroy();
    }

    @Test
    public void theToastAsksToConnect() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Remembers whatever dialog came before, so the prompt can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();

        main.showToast();
        idle();

        Dialog toast = ShadowDialog.getLatestDialog();
        assertNotSame(before, toast);
        // The texts gathered from the new dialog's decor view must include the please_connected
        // string.
        assertTrue(StartApp.texts(toast.getWindow().getDecorView(), new ArrayList<>()).contains(main.getString(R.string.please_connected)));
    }

    private static void idle() {
        // One second of looper time lets posted dialog and fragment work run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
