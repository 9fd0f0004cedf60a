package com.brameria.dev.fastconnect.beans;

import runtime.KotlinIntrinsics;

/**
 * Wraps one Api value; the constructor rejects null.
 */
public final class AllConfigPrefixBean {

    private final Api api;

    public AllConfigPrefixBean(Api api) {
        KotlinIntrinsics.checkNotNullParameter(api, "api");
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
