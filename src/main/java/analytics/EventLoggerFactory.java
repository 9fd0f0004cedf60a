package analytics;

import android.content.Context;

import app.core.IpInfoReporter;

/**
 * Hands out the app's one {@link IpInfoReporter} (IP lookup, reports and analytics events), created
 * on first use.
 */
public final class EventLoggerFactory {
    private EventLoggerFactory() {
    }

    public static synchronized IpInfoReporter get(Context context) {
        if (IpInfoReporter.instance == null) {
            Context app = context.getApplicationContext();
            IpInfoReporter.instance = new IpInfoReporter(app != null ? app : context);
        }
        return IpInfoReporter.instance;
    }
}
