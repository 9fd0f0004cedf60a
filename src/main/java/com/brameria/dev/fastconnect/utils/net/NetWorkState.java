/*
 * Three network states: WIFI, GPRS and NONE.
 */
package com.brameria.dev.fastconnect.utils.net;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NetWorkState {
    WIFI,
    GPRS,
    NONE;

    /**
     * Built once at class load from values(); getEntries returns that same list every time.
     */
    private static final EnumEntries<NetWorkState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetWorkState> getEntries() {
        return $ENTRIES;
    }
}
