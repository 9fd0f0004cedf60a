package com.google.ads.interactivemedia.v3.api;

/**
 * {@link StreamFormat} is an enum that represents a DASH or HLS manifest specific stream request.
 */
public enum StreamRequest$StreamFormat {
    /** Stream manifest in DASH format. */
    DASH,
    /** Stream manifest in HLS format. */
    HLS
}
