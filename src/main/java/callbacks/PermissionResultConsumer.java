package callbacks;

import androidx.core.util.Consumer;

import logging.Logger;

/** Hears the result of a permission request; the kind says which request it was (5: notifications). */
public final class PermissionResultConsumer implements Consumer<Boolean> {
    public final int kind;

    public PermissionResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Boolean granted) {
        // Only logs: the result changes nothing, and a null result logs as null.
        Logger.i("permission " + kind + " granted " + granted);
    }
}
