/*
 * Concrete Room database that tracks one table, Proxy, builds its SQLite open helper from Room's
 * configuration and creates its DAO lazily. Room calls createOpenHelper and
 * createInvalidationTracker while it builds the database. The open helper hands schema creation
 * and checks to ProxyOpenDelegate along with two fixed strings. The database declares no
 * auto-migrations, no auto-migration specs and no type converters for its DAO.
 */
package com.brameria.dev.fastconnect.database;

import data.ProxyDao;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import schema.ProxyOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ProxyDatabase_Impl extends ProxyDatabase {

    /**
     * volatile so the unlocked null check in getProxyDao sees a fully built DAO created on another
     * thread.
     */
    public volatile ProxyDao _proxyDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so only the Proxy table is observed for changes.
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Proxy");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new ProxyOpenDelegate(this, 1, 1), "8682e81e450967c89fea183ab12dabc1",
                "8a6f246cd90a448a2c94e2778aa86d75");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        // A null config.name makes the open helper factory create an in-memory database.
        SupportSQLiteOpenHelper.Configuration _helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(_helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        // Returns an empty, fixed-size list because no auto-migrations are defined.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _daoDependencies = new HashMap<>();
        // ProxyDao is registered with an empty converter list, so Room requires no type converters
        // for it.
        _daoDependencies.put(ProxyDao.class, Collections.emptyList());
        return _daoDependencies;
    }

    @Override
    public final void clearAllTables() {
        // Deletes every row in Proxy through the writable database; the table itself stays.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Proxy`");
    }

    @Override
    public final ProxyDao getProxyDao() {
        // Double-checked creation: the fast path skips locking once the DAO exists, and the second
        // check under the lock stops two threads from each creating one.
        if (_proxyDao != null) {
            return _proxyDao;
        } else {
            synchronized (this) {
                if (_proxyDao == null) {
                    _proxyDao = new ProxyDao(this);
                }
                return _proxyDao;
            }
        }
    }
}
