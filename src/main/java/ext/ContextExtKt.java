package ext;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's chosen locale: kept in the "language_setting" preferences (key_language,
 * key_country) by LanguageActivity; the system's locale until one is chosen.
 */
public final class ContextExtKt {
    /** The chosen locale once read or set; null until then. */
    public static Locale appLocale;

    private ContextExtKt() {
    }

    public static Locale getAppLocale(Context context) {
        if (appLocale == null) {
            SharedPreferences prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
            String language = prefs.getString("key_language", null);
            if (language != null && language.length() != 0) {
                // A missing country gives a language-only locale.
                appLocale = new Locale(language, prefs.getString("key_country", ""));
            } else {
                // Not cached, so a language chosen later is still read from the preferences.
                return Resources.getSystem().getConfiguration().getLocales().get(0);
            }
        }
        return appLocale;
    }
}
