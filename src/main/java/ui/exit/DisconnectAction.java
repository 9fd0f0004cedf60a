package ui.exit;

import com.brameria.dev.fastconnect.ui.dialog.DisconnectDialog;

import functions.NoArgFunction;

import values.UnitValue;

public final class DisconnectAction implements NoArgFunction {
    public final int actionId;
    public final DisconnectDialog dialog;

    public DisconnectAction(DisconnectDialog disconnectDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = disconnectDialog;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // actionId 0 only closes the dialog; any other value runs the confirm callback first, then
        // closes.
        switch (this.actionId) {
            case 0:
                this.dialog.dismiss();
                return unit;
            default:
                // Confirm runs before dismiss so the callback still sees the dialog in its shown
                // state.
                this.dialog.onConfirm.invoke();
                this.dialog.dismiss();
                return unit;
        }
    }
}
