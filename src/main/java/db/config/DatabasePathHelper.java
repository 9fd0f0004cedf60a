/*
 * Shares a prefixed logging tag and the SQLite sidecar file suffixes for the rollback journal,
 * shared memory and write-ahead log.
 */
package db.config;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class DatabasePathHelper {
    public static final String TAG;
    public static final String[] SIDECAR_SUFFIXES = {"-journal", "-shm", "-wal"};

    static {
        String tag = Logger.tagWithPrefix("WrkDbPathHelper");
        // Fails fast if the prefixed tag comes back null.
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tag;
    }
}
