/*
 * Both constructors store a context: the no-argument one takes AppContext.instance and throws if
 * it is unset. loadModule resolves a class by name and calls its no-argument constructor, wrapping
 * any reflection failure with its cause through throwModuleError. incrementAdClickCount keeps a
 * running count in SPUtils preferences.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;

import appcontext.AppContext;

/**
 * Holds the app context; loads a module class by name and counts the ad clicks of the day.
 */
public final class ModuleLoader {
    public Context context;

    public ModuleLoader() {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        this.context = context;
    }

    public ModuleLoader(Context context) {
        this.context = context;
    }

    /**
     * A name that does not resolve fails with IllegalArgumentException carrying the
     * ClassNotFoundException as cause.
     */
    public static void loadModule(String className) {
        Object obj;
        Class cls;
        try {
            cls = Class.forName(className);
            obj = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            obj = cls.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            // throwModuleError never returns normally, so the throw null after it is never reached
            // and only tells Java the branch ends.
            throwModuleError(cls, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwModuleError(cls, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwModuleError(cls, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwModuleError(cls, e);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
    }

    /**
     * A missing key reads as -1 and is stored as 0; a stored 3 becomes 4. If the read throws
     * NullPointerException the count stays 0 and 1 is stored.
     */
    public static void incrementAdClickCount() {
        int count = 0;
        try {
            count = com.blankj.utilcode.util.SPUtils.getInstance().getInt("key_ad_click", -1);
        } catch (NullPointerException e) {
        }
        com.blankj.utilcode.util.SPUtils prefs = com.blankj.utilcode.util.SPUtils.getInstance();
        count++;
        prefs.put("key_ad_click", count);
    }

    /**
     * Names the class in the message and keeps the reflection exception as cause.
     */
    public static void throwModuleError(Class cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }
}
