package appcontext;

import android.content.Context;

/** Reads the application context that {@link AppContext} holds. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context get() {
        return AppContext.instance;
    }

    public static Context getApp() {
        return AppContext.instance;
    }

    public static Context getAppContext() {
        return AppContext.instance;
    }

    public static Context getContext() {
        return AppContext.instance;
    }
}
