/*
 * Room database base that exposes a ProxyDao and a shared instance read from
 * DatabaseProvider.database when the class loads.
 */
package com.brameria.dev.fastconnect.database;

import data.DatabaseProvider;
import data.ProxyDao;

import androidx.room.RoomDatabase;

public abstract class ProxyDatabase extends RoomDatabase {
    public static final ProxyDatabase instance = DatabaseProvider.database;
    public abstract ProxyDao getProxyDao();
}
