package com.brameria.dev.fastconnect.database;

import data.DatabaseProvider;
import data.ProxyDao;

import persistence.BaseDatabase;

/**
 * The shared instance is read from DatabaseProvider when this class is initialized.
 */
public abstract class ProxyDatabase extends BaseDatabase {
    public static final ProxyDatabase instance = DatabaseProvider.database;
    public abstract ProxyDao getProxyDao();
}
