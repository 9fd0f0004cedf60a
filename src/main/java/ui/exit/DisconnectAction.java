/*
 * Runs one of two disconnect-dialog actions chosen by an id: 0 only dismisses the dialog, and any
 * other id calls its onConfirm callback and then dismisses it.
 */
package ui.exit;

import com.brameria.dev.fastconnect.ui.dialog.DisconnectDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DisconnectAction implements Function0 {
    public final int actionId;
    public final DisconnectDialog dialog;

    public DisconnectAction(DisconnectDialog disconnectDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = disconnectDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                this.dialog.dismiss();
                return unit;
            default:
                // onConfirm runs before dismiss, so an exception from it leaves the dialog open.
                this.dialog.onConfirm.invoke();
                this.dialog.dismiss();
                return unit;
        }
    }
}
