// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdException (not served here).
package com.yandex.mobile.ads.nativeads;

/** A native ad that could not be bound to its views. */
public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
