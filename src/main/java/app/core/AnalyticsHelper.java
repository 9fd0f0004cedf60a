package app.core;

import android.content.Context;

import analytics.EventLoggerFactory;

/**
 * Records that the user ended a session from the disconnect dialog, as an analytics event; the
 * session's duration is reported on its own (ReportDurationBlock).
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void reportStart(Context context) {
        EventLoggerFactory.get(context).logEvent("disconnect", null);
    }
}
