package language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ext.ContextExtKt;

/**
 * Applies the chosen app language (ext.ContextExtKt.getAppLocale) to every screen: attach wraps a
 * screen's base context in it, registerActivity sets it on the screen's resources and keeps the
 * screen while it lives.
 */
public final class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();
    private final List<Activity> activities = new ArrayList<>();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    /** The context to attach to a screen: newBase with the chosen locale. */
    public static Context attach(Context newBase) {
        Locale locale = ContextExtKt.getAppLocale(newBase);
        // A copy, so newBase's own configuration is left as it is.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // When the locale already matches, newBase is reused rather than building a new context.
        if (locale.equals(configuration.getLocales().get(0))) {
            return newBase;
        }
        configuration.setLocales(new LocaleList(locale));
        return newBase.createConfigurationContext(configuration);
    }

    public void registerActivity(Activity activity) {
        // Held until unregisterActivity. Since this is a list, an activity registered twice needs
        // two removals.
        activities.add(activity);
        Locale locale = ContextExtKt.getAppLocale(activity);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.getLocales().get(0))) {
            // Changes the activity's resources in place, unlike attach, which builds a new
            // context.
            configuration.setLocales(new LocaleList(locale));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }
}
