package appcontext;

import android.content.Context;

/** Reads the application context that {@link AppContext} holds. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    /**
     * Null before the context is set; there is no fallback.
     */
    public static Context get() {
        return AppContext.instance;
    }
}
