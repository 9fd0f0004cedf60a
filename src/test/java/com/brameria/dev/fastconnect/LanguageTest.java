package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import ext.ContextExtKt;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Language: the first launch passes through the language screen; a choice applies, is kept and shows the app in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends BackendTest {
    @Test
    public void theFirstLaunchGoesThroughTheLanguageScreenToTheMainScreen() throws Exception {
        // Tapping tv_ok is what carries the run past the language screen.
        List<Activity> screens = StartApp.run(SplashActivity.class, 40, Collections.singletonMap(LanguageActivity.class, R.id.tv_ok));

        // Screen 0 is the splash, so the language screen has to come straight after it.
        assertTrue(screens.get(1) instanceof LanguageActivity);
        assertTrue(screens.get(screens.size() - 1) instanceof MainActivity);
        // Passing the language screen sets key_guide, which makes the next start a later launch.
        assertTrue(SPUtils.getInstance().getBoolean("key_guide"));
    }

    @Test
    public void aChosenLanguageAppliesAndIsKeptForTheNextStart() {
        choose(1);

        // appLocale is cleared so that the new main screen gets its language from the kept choice.
        ContextExtKt.appLocale = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ru", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Отключено", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }

    /** From Settings, with the main screen running: that screen is replaced by one new main screen. */
    @Test
    public void aNewLanguageReplacesTheRunningMainScreenWithOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the starts made so far, so only the starts caused by choose are counted below.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // Russian, second in the list, or English, first, when the app is already in Russian.
        choose("ru".equals(main.getResources().getConfiguration().getLocales().get(0).getLanguage()) ? 0 : 1);
        ContextExtKt.appLocale = null;

        assertTrue(main.isFinishing());
        int mains = 0;
        // Every start is counted, so a second main screen, or none at all, fails the test.
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mains += MainActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    /** Opens the language screen, picks the language at the position (1 is Russian) and confirms. */
    private static void choose(int position) {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // Without a layout pass the list creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        language.findViewById(R.id.tv_ok).performClick();
        // Gives the choice one second of looper time to apply and to start the next screens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
