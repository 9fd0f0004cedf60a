/*
 * Packs a deferred callback into a Runnable. The constructors store a task type, an int code and
 * two object slots, and run() switches on the type to cast the slots and deliver the code to the
 * matching receiver. The slots mean different things for each type, so callers must pair the
 * constructor arguments with the branch that will read them. A mismatch fails with
 * ClassCastException only when run() executes. The types cover custom-tab session events,
 * permission results, work callbacks, init callback lists, intent dispatch, foreground
 * notifications and bottom-sheet state.
 */
package ipc.result;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.u0_2;
import androidx.emoji2.text.j_2;
import androidx.recyclerview.widget.k0_2;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.z_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.WorkCallbackHolder;
import customtabs.CallbackProxy;
import customtabs.SessionHolder;
import dispatch.IntentDispatcher;

public final class CallbackTask implements Runnable {
    public final int code;
    public final Object data;
    public final Object target;
    /**
     * Defaults to 6, the intent-dispatch branch, which the first constructor relies on by leaving
     * it unset.
     */
    public int taskType = 6;

    /**
     * Target is later cast to IntentDispatcher and receives the code with this intent.
     */
    public CallbackTask(Object target, int code, Intent intent) {
        this.target = target;
        this.data = intent;
        this.code = code;
    }

    /**
     * The parcelable goes into the target slot, so for type 1 it is the Bundle sent with the
     * session event.
     */
    public CallbackTask(Object data, int code, Parcelable parcelable, int taskType) {
        this.taskType = taskType;
        this.data = data;
        this.code = code;
        this.target = parcelable;
    }

    public CallbackTask(Object data, Object target, int code, int taskType) {
        this.taskType = taskType;
        this.data = data;
        this.target = target;
        this.code = code;
    }

    public CallbackTask(ArrayList list, int code) {
        this((List) list, code, (Throwable) null);
    }

    /**
     * Copies the list, so later changes to the caller's list do not alter delivery, and keeps the
     * throwable in data. A null list throws before any field is set.
     */
    public CallbackTask(List list, int code, Throwable throwable) {
        this.taskType = 4;
        if (list != null) {
            this.target = new ArrayList(list);
            this.code = code;
            this.data = throwable;
            return;
        }
        throw new NullPointerException("initCallbacks cannot be null");
    }

    /**
     * Wraps the single callback in a one-element list so run() treats it exactly like the list
     * case.
     */
    public CallbackTask(j_2 callback, int code) {
        this.taskType = 4;
        j_2[] callbacks = new j_2[1];
        if (callback != null) {
            callbacks[0] = callback;
            this.target = new ArrayList(Arrays.asList(callbacks));
            this.code = code;
            this.data = null;
            return;
        }
        throw new NullPointerException("initCallback cannot be null");
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        int code = this.code;
        Object target = this.target;
        Object data = this.data;
        switch (type) {
            case 0:
                // Nothing is delivered; only the receiver's type and presence are checked.
                ((ResultReceiver) data).getClass();
                return;
            case 1:
                u0_2 sessionCallback = ((SessionHolder) data).callback;
                Bundle bundle = (Bundle) target;
                // A RemoteException from the remote callback is logged and swallowed, so run()
                // still returns normally.
                try {
                    ((CallbackProxy) sessionCallback.c).remote.sendEvent(code, bundle);
                } catch (RemoteException e) {
                    Log.e("CustomTabsSessionToken", "RemoteException during ICustomTabsCallback transaction");
                }
                return;
            case 2:
                String[] permissions = (String[]) target;
                // Asks PackageManager for each permission's current state for this package, so
                // grantResults[i] matches permissions[i]. An empty array yields an empty result.
                int[] grantResults = new int[permissions.length];
                Activity activity = (Activity) data;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int count = permissions.length;
                for (int index = 0; index < count; index++) {
                    grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
                }
                ((androidx.core.app.a) activity).onRequestPermissionsResult(code, permissions, grantResults);
                return;
            case 3:
                WorkCallbackHolder holder = (WorkCallbackHolder) target;
                z_2 workCallback = (z_2) holder.callback;
                // A holder whose callback is null is skipped without error.
                if (workCallback != null) {
                    workCallback.q(code);
                }
                return;
            case 4:
                List list = (List) target;
                int size = list.size();
                // Code 1 calls b() on every callback in list order; any other code calls a() on
                // each instead.
                if (code != 1) {
                    for (int index = 0; index < size; index++) {
                        ((j_2) list.get(index)).a();
                    }
                    return;
                }
                for (int index = 0; index < size; index++) {
                    ((j_2) list.get(index)).b();
                }
                return;
            case 5:
                // Only the type and presence of the target are checked.
                ((k0_2) data).getClass();
                return;
            case 6:
                ((IntentDispatcher) target).dispatch(code, (Intent) data);
                return;
            // Passes the code and then the notification to notify on the service's f.
            case 7:
                ((SystemForegroundService) data).f.notify(code, (Notification) target);
                return;
            // Any type outside 0 to 7 ends here, passing the view, false and the code to H.
            default:
                ((BottomSheetBehavior) data).H((View) target, false, code);
                return;
        }
    }
}
