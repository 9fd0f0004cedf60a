package appcontext;

import android.content.Context;

/** The application context, set by MyApp.onCreate before any activity runs. */
public final class AppContext {
    /**
     * Null until MyApp.onCreate sets it; reads before then get null.
     */
    public static Context instance;

    private AppContext() {
    }
}
