/*
 * Runnable that reports an exception as an analytics event. It takes the exception's cause, or the
 * exception itself when there is no cause, and caps that text at 200 characters. It then logs the
 * text under the given tag through the logger obtained from the app-wide Context. The constructor
 * only stores the values, so the work happens on whichever thread runs the task, and
 * AppContext.instance must be set by then.
 */
package app.netcheck;

import android.content.Context;

import analytics.EventLoggerFactory;
import appcontext.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogTask implements Runnable {
    /**
     * Selects the switch branch in run; both branches build and log the same message, so any value
     * gives the same result.
     */
    public final int kind;
    public final Exception error;
    /**
     * Passed to logEvent as the event name, with the cause text as its value.
     */
    public final String tag;
    public ErrorLogTask(int kind, String tag, Exception error) {
        this.kind = kind;
        this.error = error;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String str = this.tag;
        Exception exception = this.error;
        switch (i) {
            case 0:
                // Prefers the cause's text; e.g. a wrapper exception whose cause is an IOException
                // logs the IOException's toString, not the wrapper's.
                Throwable cause = exception.getCause();
                String causeStr = (cause != null ? cause.toString() : null);
                if (causeStr == null) {
                    causeStr = exception.toString();
                }
                // Texts of 200 characters or more are cut to their first 200, so a 350-character
                // message logs characters 0 to 199; shorter texts pass unchanged.
                if (causeStr.length() >= 200) {
                    causeStr = causeStr.substring(0, 200);
                    Intrinsics.checkNotNullExpressionValue(causeStr, "substring(...)");
                }
                Context instance = AppContext.instance;
                // A null global Context is reported as an uninitialized Kotlin lateinit property:
                // the Intrinsics call throws, and the throw null after it is never reached.
                if (instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                } else {
                    EventLoggerFactory.get(instance).logEvent(str, causeStr);
                    return;
                }
            // Every kind other than 0 takes the same steps as case 0.
            default:
                Throwable cause1 = exception.getCause();
                String causeStr1 = (cause1 != null ? cause1.toString() : null);
                if (causeStr1 == null) {
                    causeStr1 = exception.toString();
                }
                if (causeStr1.length() >= 200) {
                    causeStr1 = causeStr1.substring(0, 200);
                    Intrinsics.checkNotNullExpressionValue(causeStr1, "substring(...)");
                }
                Context instance1 = AppContext.instance;
                if (instance1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                } else {
                    EventLoggerFactory.get(instance1).logEvent(str, causeStr1);
                    return;
                }
        }
    }
}
