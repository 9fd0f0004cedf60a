package com.brameria.dev.fastconnect.utils.net;

import enums.EnumEntryList;

import runtime.KotlinIntrinsics;

/**
 * Connection type values.
 */
public enum NetWorkState {
    WIFI,
    GPRS,
    NONE;

    /**
     * Built once from values(), so its order follows the declaration order.
     */
    private static final EnumEntryList $ENTRIES = KotlinIntrinsics.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
