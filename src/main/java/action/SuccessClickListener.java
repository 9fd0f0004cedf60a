package action;

import com.brameria.dev.fastconnect.ConnectSuccessActivity;
import com.brameria.dev.fastconnect.ProActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The success page's clicks: kind 0 is the back arrow, kind 1 the Pro banner. */
public final class SuccessClickListener implements Function0<Unit> {
    private final ConnectSuccessActivity activity;
    private final int kind;

    public SuccessClickListener(ConnectSuccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            activity.finishWithSlideOut();
        } else {
            ProActivity.Companion.start(activity);
        }
        return Unit.INSTANCE;
    }
}
