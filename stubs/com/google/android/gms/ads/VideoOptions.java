// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.VideoOptions (not served here).
package com.google.android.gms.ads;

/** The video options of an ad; the stand-in's blank ads have no video, so they hold the defaults. */
public final class VideoOptions {
    private VideoOptions(Builder builder) {
    }

    /** Builds default video options. */
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
