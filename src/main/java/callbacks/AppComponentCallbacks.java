package callbacks;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import appcontext.AppContext;

/**
 * A system configuration change (for example the device language) resets the app's resources:
 * the language picked in the app is put back on them.
 */
public final class AppComponentCallbacks implements ComponentCallbacks {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The check covers a change that arrives before MyApp.onCreate has set the context.
        if (AppContext.instance != null) {
            AppActivityCallbacks.applySavedLocale(AppContext.instance);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
