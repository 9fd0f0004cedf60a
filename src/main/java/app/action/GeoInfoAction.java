package app.action;

import com.brameria.dev.fastconnect.GeoInfoActivity;

import qb.v5_2;

import ud.a0_2;

/**
 * Mode 0 slides out and closes; any other mode starts the init coroutine in the activity's scope.
 */
public final class GeoInfoAction implements id.a {

    public final int mode;
    public final GeoInfoActivity activity;

    public GeoInfoAction(GeoInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (mode != 0) {
            GeoInfoActivity activity = this.activity;
            // The trailing 3 tells the launcher to use its default context and start mode.
            v5_2.g0(a0_2.w(activity), null, null, new GeoInfoInitCoroutine(activity, null), 3);
            return xc.r_2.a;
        } else {
            this.activity.finishWithSlideOut();
            return xc.r_2.a;
        }
    }
}
