/*
 * Five routing modes, each with a fixed string value from "0" to "4" in declaration order;
 * getEntries returns the cached list of all constants.
 */
package com.brameria.dev.fastconnect.beans;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ERoutingMode {
    GLOBAL_PROXY("0"),
    BYPASS_LAN("1"),
    BYPASS_MAINLAND("2"),
    BYPASS_LAN_MAINLAND("3"),
    GLOBAL_DIRECT("4");

    private final String value;

    private static final EnumEntries<ERoutingMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ERoutingMode> getEntries() {
        return $ENTRIES;
    }

    private ERoutingMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
