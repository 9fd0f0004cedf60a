// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdError (not served here).
package com.yandex.mobile.ads.common;

/** An ad that could not be shown, with the reason. */
public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
