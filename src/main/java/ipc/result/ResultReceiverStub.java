/*
 * Receives binder calls for the result-receiver interface on behalf of a ResultReceiver. It
 * registers under the shared descriptor, so a local queryLocalInterface returns this object.
 * onTransact forwards to onTransactInternal. That method answers interface queries and handles
 * transaction code 1 by unmarshalling a result code and an optional Bundle. It hands any other
 * code to Binder's default handling.
 */
package ipc.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public static final int TRANSACTION_RESULT = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.receiver = resultReceiver;
        attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransactInternal(code, data, reply, flags);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ResultReceiverInterface.DESCRIPTOR;
        // Call transactions must carry the interface token; enforceInterface throws
        // SecurityException when the caller wrote a different descriptor.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // The result code and bundle are consumed from the parcel; the receiver is only null-checked.
            data.readInt();
            // A nonzero flag int means a Bundle follows; zero means none was written and nothing
            // more is read.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            this.receiver.getClass();
            return true;
        }
    }
}
