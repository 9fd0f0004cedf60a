package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.Shadows;

/** Language: the first launch passes through the language screen; a choice applies, is kept and shows the app in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends BackendTest {
    @Test
    public void theFirstLaunchGoesThroughTheLanguageScreenToTheMainScreen() throws Exception {
        List<Activity> screens = StartApp.run(SplashActivity.class, 40, Collections.singletonMap(LanguageActivity.class, R.id.tv_ok));

        assertTrue(screens.get(1) instanceof LanguageActivity);
        assertTrue(screens.get(screens.size() - 1) instanceof MainActivity);
        assertTrue(SPUtils.getInstance().getBoolean("key_guide"));
    }

    @Test
    public void aChosenLanguageAppliesAndIsKeptForTheNextStart() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = language.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.findViewById(R.id.tv_ok).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ContextExtKt.appLocale = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ru", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Отключено", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }
}
