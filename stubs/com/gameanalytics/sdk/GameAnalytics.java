// Stand-in for GameAnalytics com.gameanalytics.sdk.GameAnalytics (not served here).
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Analytics events are written to the device log instead of being sent; an event before
 * initialize is dropped, as the SDK drops it.
 */
public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static boolean autoDetectAppVersion;
    private static boolean infoLog;
    private static boolean verboseLog;
    private static boolean initialized;

    public static void configureAutoDetectAppVersion(boolean enabled) {
        autoDetectAppVersion = enabled;
    }

    public static void setEnabledInfoLog(boolean enabled) {
        infoLog = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        verboseLog = enabled;
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        // Any keys initialize here; GameAnalytics checks them first.
        initialized = true;
        if (infoLog) {
            Log.i(TAG, "initialized, auto-detected app version: " + autoDetectAppVersion);
        }
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression) {
        if (!initialized) {
            Log.w(TAG, "event dropped before initialize: " + progression);
            return;
        }
        if (infoLog || verboseLog) {
            Log.i(TAG, "progression event " + status + ":" + progression);
        }
    }
}
