// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration (not served here).
package com.yandex.mobile.ads.nativeads;

/** A native load request for one ad unit. */
public class NativeAdRequestConfiguration {
    private final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
