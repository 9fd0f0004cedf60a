/*
 * Immutable holder for one non-null Api value that fails at construction when given null; toString
 * prints it as AllConfigPrefixBean(api=...).
 */
package com.brameria.dev.fastconnect.beans;

import kotlin.jvm.internal.Intrinsics;

public final class AllConfigPrefixBean {

    private final Api api;

    public AllConfigPrefixBean(Api api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public String toString() {
        Api api = this.api;
        return "AllConfigPrefixBean(api=" + api + ")";
    }

    public final Api getApi() {
        return this.api;
    }
}
