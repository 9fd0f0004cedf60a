/*
 * One listener class serves two widgets. The target is stored as a KeyEvent.Callback and cast back
 * to its concrete type inside the branch the code selects, so a target that does not match its
 * code throws ClassCastException on the first toggle.
 */
package app.action;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;
import com.brameria.dev.fastconnect.SmartProxyActivity;
import com.brameria.dev.fastconnect.widget.ItemView;

/**
 * Code 0 refreshes the smart proxy and code 1 forwards to an ItemView listener.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    private final int handlerType;

    /**
     * Typed as the KeyEvent.Callback supertype, which both Activity and View implement, so one
     * field can hold either the activity or the item view.
     */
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
                context.getClass();
                // The refresh runs as a coroutine in the activity's lifecycle scope, so it is
                // cancelled along with that scope, and RefreshProxyTask receives the new checked
                // state.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(context), null, null, (scope, continuation) -> new RefreshProxyTask(context, isChecked).execute_(continuation), 3);
                break;
            case 1:
                ItemView itemView = (ItemView) state;
                CompoundButton.OnCheckedChangeListener listener = itemView.checkedChangeListener;
                // The ItemView's listener is optional, and when none is set the change is dropped.
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            default:
                // No other kind is used.
                break;
        }
    }
}
