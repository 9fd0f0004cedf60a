/*
 * Wraps an IBinder as a ResultReceiverInterface, so asBinder hands back the same binder it was
 * given.
 */
package ipc.result;

import android.os.IBinder;

public final class BinderWrapper implements ResultReceiverInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }
}
