/*
 * Declares the result-receiver binder interface; its descriptor is built at class load by turning
 * each dollar sign in the literal into a dot.
 */
package ipc.result;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
