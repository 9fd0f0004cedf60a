/*
 * Click handler whose behaviour depends on an action id, with the target object cast to the type
 * that action needs: 0 runs and then clears a shared close listener and finishes an activity, and
 * 1 finishes the host activity behind an exit fragment's holder.
 */
package app.ads.ui;

import android.view.View;

import app.action.MainActivityHolder;
import app.ads.AdManager;

import com.brameria.dev.fastconnect.ui.ad.NativeToIntActivity;

import ui.exit.ExitNativeAdFragment;

/**
 * target is cast by action, so the object passed in must match the id, or onClick throws
 * ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 closes the native-ad screen; 1 exits through the fragment's holder; other values do
     * nothing.
     */
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = actionId;
        Object target = this.target;
        switch (action) {
            // The shared close listener runs before the activity finishes and is then cleared, so
            // it fires at most once per set.
            case 0:
                if (AdManager.closeListener != null) {
                    View.OnClickListener closeListener = AdManager.closeListener;
                    closeListener.onClick(view);
                }
                ((NativeToIntActivity) target).finish();
                AdManager.closeListener = null;
                return;
            case 1:
                // Without a holder the click does nothing and the prompt stays open.
                ExitNativeAdFragment fragment = (ExitNativeAdFragment) target;
                // The holder is read at click time, so a holder set after this listener was
                // created is still used.
                MainActivityHolder holder = fragment.holder;
                if (holder != null) {
                    holder.activity.finish();
                    return;
                }
                return;
            default:
                // No other kind is used.
                return;
        }
    }

    /**
     * target comes first and the action id second, the reverse of the field order.
     */
    public ClickActionListener(Object target, int actionId) {
        this.actionId=actionId;
        this.target=target;
    }

}
