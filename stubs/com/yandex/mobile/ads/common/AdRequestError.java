// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdRequestError (not served here).
package com.yandex.mobile.ads.common;

/** A failed load: a code and its description. */
public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
