package app.action;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.coroutines.CoroutineLauncher;
import app.lifecycle.LifecycleScopeKt;
import app.support.ChipSelectionDelegate;
import com.brameria.dev.fastconnect.SmartProxyActivity;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.google.android.material.chip.Chip;

/**
 * Code 0 refreshes the smart proxy, code 1 forwards to an ItemView listener, and any other code
 * handles a Chip inside a selection group.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    private final int handlerType;

    private final KeyEvent.Callback target;

    public CheckedChangeHandler(KeyEvent.Callback target, int eventId) {
        this.handlerType = eventId;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = this.handlerType;
        KeyEvent.Callback state = this.target;
        switch (id) {
            case 0:
                // SmartProxy
                SmartProxyActivity context = (SmartProxyActivity) state;
                int i = SmartProxyActivity.DEFAULT_CODE;
                context.getClass();
                boolean isOn = isChecked;
                // Runs in the activity's lifecycle scope, so the work is tied to the activity's
                // lifecycle.
                CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(context), null, null, new RefreshProxyTask(context, isOn, null), 3);
                break;
            case 1:
                ItemView view1 = (ItemView) state;
                CompoundButton.OnCheckedChangeListener listener1 = view1.checkedChangeListener;
                if (listener1 != null) {
                    listener1.onCheckedChanged(buttonView, isChecked);
                }
                break;
            default:
                Chip view = (Chip) state;
                com.google.android.material.internal.g_2 listener = view.k;
                if (listener != null) {
                    ChipSelectionDelegate chipSelectionDelegate = (ChipSelectionDelegate) listener;
                    // Group bookkeeping runs first; the group is notified only when its call
                    // reports a change, then the chip's own listener is called.
                    if (!isChecked) {
                        com.google.android.material.internal.a selectionGroup = (com.google.android.material.internal.a) chipSelectionDelegate.group;
                        if (selectionGroup.g(view, selectionGroup.c)) {
                            ((com.google.android.material.internal.a) chipSelectionDelegate.group).f();
                        }
                    } else if (((com.google.android.material.internal.a) chipSelectionDelegate.group).c(view)) {
                        ((com.google.android.material.internal.a) chipSelectionDelegate.group).f();
                    }
                }
                CompoundButton.OnCheckedChangeListener listener2 = view.j;
                if (listener2 != null) {
                    listener2.onCheckedChanged(buttonView, isChecked);
                }
        }
    }
}
