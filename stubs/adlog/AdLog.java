// Stand-in for Google Mobile Ads (AdMob) internals: the SDK's log, as the legacy ad code names it.
package adlog;

import android.util.Log;

/** Logs the SDK's warnings and errors. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
