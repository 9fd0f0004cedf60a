/*
 * Immutable wrapper around a non-null list of AdMixed entries: the constructor fails on null,
 * getAdMixed returns the same list reference, and toString prints it inside
 * AdConfigBean(adMixed=...).
 */
package com.brameria.dev.fastconnect.beans.ad;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdConfigBean {

    private final List<AdMixed> adMixed;

    public AdConfigBean(List<AdMixed> adMixed) {
        Intrinsics.checkNotNullParameter(adMixed, "adMixed");
        this.adMixed = adMixed;
    }

    @Override
    public String toString() {
        List<AdMixed> list = this.adMixed;
        return "AdConfigBean(adMixed=" + list + ")";
    }

    public final List<AdMixed> getAdMixed() {
        return this.adMixed;
    }
}
