package metrics;

import android.os.Binder;

/** What V2rayTimerService returns from onBind; it offers no calls. */
public final class MetricBinder extends Binder {
}
