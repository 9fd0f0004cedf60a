package app.ads.ui;

import android.view.View;

import app.action.MainActivityHolder;
import app.ads.AdManager;

import com.brameria.dev.fastconnect.ui.ad.NativeToIntActivity;

import ui.exit.ExitNativeAdFragment;

/**
 * One click listener shared by several unrelated views; actionId picks the branch and target is
 * cast to the type that branch expects, so a mismatched pair fails with ClassCastException on
 * click.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int availableActions = actionId;
        Object target = this.target;
        switch (availableActions) {
            case 0:
                int flag = NativeToIntActivity.initFlag;
                // The close listener runs before the activity finishes, so it still sees a live
                // activity and the same view.
                if (AdManager.closeListener != null) {
                    View.OnClickListener closeListener = AdManager.closeListener;
                    closeListener.onClick(view);
                }
                ((NativeToIntActivity) target).finish();
                // Cleared after use so a later ad screen does not call back into a listener left
                // from this one.
                AdManager.closeListener = null;
                return;
            case 1:
                // Without callbacks the click does nothing and the prompt stays open.
                ExitNativeAdFragment this$0 = (ExitNativeAdFragment) target;
                MainActivityHolder callbacks = this$0.holder;
                if (callbacks != null) {
                    callbacks.activity.finish();
                    return;
                }
                return;
            default:
                // The other kinds of this merged listener belong to libraries, not to the app.
                return;
        }
    }

    public ClickActionListener(Object target, int actionId) {
        this.actionId=actionId;
        this.target=target;
    }

}
