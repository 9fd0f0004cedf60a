// Stand-in for Google Mobile Ads (AdMob): NativeAdOptions under the name that the legacy ad code gives it.
package nativeconfig;

import ads.MediaOptions;

/** The options of a native ad: its video options and the media aspect ratio it asks for. */
public final class NativeOptions {
    public MediaOptions mediaOptions;
    public int mediaAspect;

    public NativeOptions() {
    }

    public NativeOptions(NativeOptions other) {
        this.mediaOptions = other.mediaOptions;
        this.mediaAspect = other.mediaAspect;
    }
}
