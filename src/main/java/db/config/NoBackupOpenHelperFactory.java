/*
 * Creates framework-backed open helpers from a configuration after checking that the context and
 * callback are non-null and that the database name is set; the two trailing true flags are passed
 * unchanged to FrameworkOpenHelper.
 */
package db.config;

import android.content.Context;

import callbacks.OpenHelperCallback;

import kotlin.jvm.internal.Intrinsics;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfiguration;
import sqlite.OpenHelperFactory;

import sqliteframework.FrameworkOpenHelper;

public final class NoBackupOpenHelperFactory implements OpenHelperFactory {
    public final Context context;

    public NoBackupOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final OpenHelper create(OpenHelperConfiguration configuration) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String str = configuration.name;
        OpenHelperCallback callback = configuration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null or empty name throws IllegalArgumentException before any helper is built, so a
        // name of "" fails here.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        return new FrameworkOpenHelper(context, str, callback, true, true);
    }
}
