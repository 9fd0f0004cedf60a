/*
 * On class load, reads the internal and external files directories from AppContext.instance and
 * discards their string forms; loading throws if that context is unset. NO_FLAGS is a constant 0.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import appcontext.AppContext;

public abstract class StorageDirs {
    public static final int NO_FLAGS = 0;

    static {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Objects.toString(context.getFilesDir());
        Context context2 = AppContext.instance;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // getExternalFilesDir can return null when shared storage is unavailable; Objects.toString
        // then gives "null" instead of throwing.
        File externalFilesDir = context2.getExternalFilesDir(null);
        Objects.toString(externalFilesDir);
    }
}
