package callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Applies the language picked on the language screen (the "language_setting" store that
 * LanguageActivity.switchLanguage writes) to each screen as it is created, so the choice holds
 * after a restart.
 */
public final class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /** Puts the saved locale on the context's resources; without a saved language nothing changes. */
    static void applySavedLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        // With no saved language, the system locale stays in place.
        String language = prefs.getString("key_language", null);
        if (language == null || language.isEmpty()) {
            return;
        }
        // An empty country gives a language-only locale, for example "de" with "" gives de.
        Locale locale = new Locale(language, prefs.getString("key_country", ""));
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Compared only with the first current locale; an equal one skips the update, so repeated
        // calls change nothing.
        if (!locale.equals(configuration.getLocales().get(0))) {
            configuration.setLocales(new LocaleList(locale));
            // Updates the resources in place, so anything loaded from them afterwards uses the
            // saved language.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // This callback runs inside the activity's super.onCreate, before its layout is normally
        // inflated, so the screen's views get the language.
        applySavedLocale(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
