package com.brameria.dev.fastconnect.beans.ad;

import runtime.KotlinIntrinsics;

import java.util.List;

/**
 * Holds the mixed ad source list; the constructor rejects null.
 */
public final class AdConfigBean {

    private final List<AdPlaceBean.AdSourceBean> adMixed;

    public AdConfigBean(List<AdPlaceBean.AdSourceBean> adMixed) {
        KotlinIntrinsics.checkNotNullParameter(adMixed, "adMixed");
        this.adMixed = adMixed;
    }

    @Override
    public String toString() {
        List<AdPlaceBean.AdSourceBean> list = this.adMixed;
        return "AdConfigBean(adMixed=" + list + ")";
    }

    public final List<AdPlaceBean.AdSourceBean> getAdMixed() {
        return this.adMixed;
    }
}
