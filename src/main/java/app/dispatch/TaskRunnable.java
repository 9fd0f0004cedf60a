/*
 * Runs one small action chosen by an integer kind, using three untyped operands that the matching
 * branch casts to the types it needs. The kinds cover delivering a typeface, handing a value to a
 * consumer, finishing fragment operations and transitions, reporting and starting work, and
 * setting an activity's soft input mode. They also cover attaching a view, sending a report
 * followed by a backoff wait, handling a div action, passing a view's width and checking slider
 * tick marks. Kind 2 chains into kind 1: it runs a callable on the current thread and posts the
 * result to a Handler.
 */
package app.dispatch;

import actions.ActionHandler;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.p1_2;
import androidx.fragment.app.t0_2;
import androidx.work.z_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.reflect.l0_2;
import com.google.common.util.concurrent.q_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.k2_2;
import com.yandex.div.core.view2.divs.widgets.DivSliderView;

import db.config.ExecutionCallback;
import db.config.WorkStarter;
import db.config.WorkToken;

import div.lambdas.ActionSpec;

import errors.ErrorRecorder;

import fonts.TypefaceRequest;

import functions.WidthCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import layout.ViewAttacher;

import records.ReportEntry;

import reports.ReportQueue;

import util.ValueConsumer;

import workmodel.WorkId;

/**
 * Runnable whose action is chosen by its kind; the three stored objects are that action's operands.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run; any value not listed, including negatives and 13 upward, reaches
     * the slider check.
     */
    public int derivedSelectorIndex;
    public final Object owner;
    public final Object subject;
    public final Object value;

    /**
     * Takes operands in owner, subject, value order; the other four-argument constructor takes
     * subject, value, owner, then kind.
     */
    public TaskRunnable(int kind, Object owner, Object subject, Object value) {
        this.derivedSelectorIndex = kind;
        this.owner = owner;
        this.subject = subject;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.derivedSelectorIndex;
        boolean alreadyReported = false;
        // Kind 5 passes true on to the callback when get throws.
        boolean succeeded = true;
        Object result = null;
        Object owner = this.owner;
        Object subject = this.subject;
        Object value = this.value;

        switch (kind) {
            case 0: {
                TypefaceRequest request = (TypefaceRequest) subject;
                Typeface typeface = (Typeface) value;
                z_2 callback = (z_2) request.callback;
                // A request without a callback drops the typeface.
                if (callback != null) {
                    callback.r(typeface);
                }
                return;
            }
            case 1:
                ((ValueConsumer) subject).accept(value);
                return;
            case 2: {
                // Runs the callable and hands its result (null on failure) to the consumer on the handler.
                try {
                    result = ((Callable) subject).call();
                } catch (Exception ignored) {
                }
                ValueConsumer consumer = (ValueConsumer) value;
                ((Handler) owner).post(new TaskRunnable(1, this, consumer, result));
                return;
            }
            case 3: {
                List list = (List) subject;
                p1_2 operation = (p1_2) value;
                // Because of the contains check, a repeated run for an already removed operation
                // does nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    androidx.fragment.app.m_2.j(operation);
                }
                return;
            }
            case 4:
                ((androidx.fragment.app.l_2) subject).a();
                // Two equals Log.VERBOSE; the message is built only when this check passes.
                if (t0_2.J(2)) {
                    Log.v("FragmentManager", "Transition for operation " + (p1_2) value + "has completed");
                }
                return;
            case 5:
                try {
                    succeeded = (Boolean) ((q_2) owner).get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((ExecutionCallback) subject).onExecuted((WorkId) value, succeeded);
                return;
            case 6:
                ((WorkStarter) subject).target.start((WorkToken) value, (l0_2) owner);
                return;
            case 7:
                try {
                    Window window = ((Activity) subject).getWindow();
                    if (window != null) {
                        // The value must be an Integer of soft input flags. Any exception, a bad
                        // cast included, is swallowed and the window keeps its mode.
                        window.setSoftInputMode((Integer) value);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 8:
                ((ViewAttacher) owner).attach((View) subject, (FrameLayout) value);
                return;
            case 9: {
                // Sends the report, then waits with an exponential backoff capped at one hour.
                Object[] args = new Object[1];
                ReportQueue queue = (ReportQueue) owner;
                ReportEntry report = (ReportEntry) subject;
                queue.send(report, (TaskCompletionSource) value);
                ((AtomicInteger) queue.attempts.count).set(0);
                // One minute in milliseconds is divided by the rate: a rate of 2 per minute gives
                // 30000 ms.
                double baseDelay = 60000.0 / queue.ratePerMinute;
                double exponent = queue.retryExponent();
                // Base 2, exponent 3 and rate 2 give 8 × 30000 = 240000 ms; exponent 7 would give
                // 3840000, which is cut to 3600000.
                double delay = Math.min(3.6E06, Math.pow(queue.base, exponent) * baseDelay);
                StringBuilder builder = new StringBuilder("Delay for: ");
                // The US locale keeps a point as the decimal mark, so 240000 ms logs as 240.00 s.
                Locale locale = Locale.US;
                args[0] = delay / 1000.0;
                String message = builder.append(String.format(locale, "%.2f", args)).append(" s for report: ")
                        .append(report.id).toString();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // The wait blocks whichever thread runs this task; an interrupt ends it early
                    // and is swallowed.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            case 10:
                androidx.activity.b_2.x(subject);
                throw null;
            case 11: {
                ActionHandler handler = (ActionHandler) subject;
                String command = ((ActionSpec) value).command;
                // The action's command string is handled against the Div2View held as owner.
                handler.handle((Div2View) owner, command);
                return;
            }
            case 12:
                ((WidthCallback) value).invoke(((View) owner).getWidth());
                return;
            default: {
                // Reports once when the tick marks are too wide for the slider's width.
                DivSliderView slider = (DivSliderView) value;
                if (slider.getActiveTickMarkDrawable() != null || slider.getInactiveTickMarkDrawable() != null) {
                    // A range of 0 to 10 is 10, and a 12-pixel tick times 10 is 120, so a slider
                    // narrower than 120 pixels reports overlap.
                    float range = slider.getMaxValue() - slider.getMinValue();
                    Drawable activeTickMarkDrawable = slider.getActiveTickMarkDrawable();
                    // A missing drawable counts as width 0, so only the wider tick decides.
                    int activeWidth = activeTickMarkDrawable != null ? activeTickMarkDrawable.getIntrinsicWidth() : 0;
                    Drawable inactiveTickMarkDrawable = slider.getInactiveTickMarkDrawable();
                    if (Math.max(activeWidth,
                            inactiveTickMarkDrawable != null ? inactiveTickMarkDrawable.getIntrinsicWidth() : 0) * range
                            > slider.getWidth()) {
                        k2_2 binder = (k2_2) owner;
                        ErrorRecorder recorder = binder.h;
                        // With no recorder on the binder, nothing is reported.
                        if (recorder != null) {
                            Iterator iterator = recorder.errors.listIterator();
                            while (iterator.hasNext()) {
                                // Matching is by message text only, so any earlier error with this
                                // exact message suppresses a new one.
                                if (Intrinsics.areEqual(((Throwable) iterator.next()).getMessage(),
                                        "Slider ticks overlap each other.")) {
                                    alreadyReported = true;
                                }
                            }
                            if (!alreadyReported) {
                                ErrorRecorder current = binder.h;
                                if (current != null) {
                                    Throwable error = new Throwable("Slider ticks overlap each other.");
                                    current.errors.add(error);
                                    current.notifyChanged();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Fills the same four fields as the first constructor, with the arguments reordered.
     */
    public TaskRunnable(Object subject, Object value, Object owner, int kind) {
        this.derivedSelectorIndex = kind;
        this.subject = subject;
        this.value = value;
        this.owner = owner;
    }

    public TaskRunnable(ReportQueue queue, ReportEntry report, TaskCompletionSource source) {
        // Fixes kind 9: the queue as owner, the report as subject and the completion source as
        // value.
        this(9, queue, report, source);
    }
}
