package logging;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

/**
 * The app's log facade, handed on to XLog, with the time helper the code reads through it.
 */
public final class Logger {
    /** Set once XLog is initialised (MyApp.onCreate, or the first log call). */
    public static boolean initialized;
    /** The logger MyApp builds from its configuration. */
    public static Object loggerProvider;
    /** The printer the code logs to with an explicit level. */
    public static final Sink sink = new Sink();

    private Logger() {
    }

    /** Prints at a given {@link android.util.Log} level. */
    public static final class Sink {
        public void log(int level, String message) {
            ensureInit();
            XLog.log(level, message);
        }
    }

    public static void ensureInit() {
        // XLog.init runs once per process, and every log method calls this first.
        if (!initialized) {
            initialized = true;
            XLog.init(new LogConfiguration.Builder().logLevel(LogLevel.ALL).tag("FREE").build());
        }
    }

    public static void i(Object message) {
        ensureInit();
        XLog.i(String.valueOf(message));
    }

    public static void debug(Object message) {
        ensureInit();
        XLog.d(String.valueOf(message));
    }

    public static void warn(Object message, Throwable error) {
        ensureInit();
        XLog.w(String.valueOf(message), error);
    }

    public static String tagWithPrefix(String tag) {
        // "Sync" becomes "WM-Sync".
        return "WM-" + tag;
    }

    public static long currentTimeSeconds() {
        // Truncates: 1999 ms becomes 1 s.
        return System.currentTimeMillis() / 1000;
    }
}
