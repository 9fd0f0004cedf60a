package com.brameria.dev.fastconnect.beans;

import enums.EnumEntryList;
import runtime.KotlinIntrinsics;

/**
 * Routing modes, each tied to a string code from "0" to "4".
 */
public enum ERoutingMode {
    GLOBAL_PROXY("0"),
    BYPASS_LAN("1"),
    BYPASS_MAINLAND("2"),
    BYPASS_LAN_MAINLAND("3"),
    GLOBAL_DIRECT("4");

    private final String value;

    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = KotlinIntrinsics.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private ERoutingMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
