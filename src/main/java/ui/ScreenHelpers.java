package ui;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import app.action.MainActivityHolder;
import com.brameria.dev.fastconnect.base.ThrottleClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** The app's view helpers and the app-wide holders that the screens share. */
public final class ScreenHelpers {
    /** The main screen, while it is set up (MainActivity.setupListeners sets it). */
    public static MainActivityHolder mainActivityHolder;

    private ScreenHelpers() {
    }

    /** Runs the action on a click, dropping clicks while it runs and for 300 ms after. */
    public static void setThrottledClickListener(LifecycleOwner owner, View view, Function0<?> action) {
        // Each listener gets its own BooleanRef, so no two views share one. The action's own
        // result is dropped, and Unit is returned as the Kotlin function type expects.
        view.setOnClickListener(new ThrottleClickListener(owner, new Ref.BooleanRef(), () -> {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        }));
    }

    public static <T> T requireNonNull(T value) {
        // The exception carries no message.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
