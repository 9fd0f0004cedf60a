package analytics;

import android.content.Context;

import app.core.IpInfoReporter;

/**
 * Hands out the app's one {@link IpInfoReporter} (IP lookup, reports and analytics events), created
 * on first use. The callers ask for it under several names.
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

    public static IpInfoReporter getLogger(Context context) {
        return get(context);
    }

    public static IpInfoReporter getInstance(Context context) {
        return get(context);
    }

    public static IpInfoReporter create(Context context) {
        return get(context);
    }

    public static IpInfoReporter of(Context context) {
        return get(context);
    }

    public static IpInfoReporter getReporter(Context context) {
        return get(context);
    }

    /** The reporter as a coroutine scope (IO, its own job). */
    public static IpInfoReporter scopeOf(Context context) {
        return get(context);
    }
}
