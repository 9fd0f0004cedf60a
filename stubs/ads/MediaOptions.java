// Stand-in for Google Mobile Ads (AdMob): VideoOptions under the name that the legacy ad code gives it.
package ads;

import mediaconfig.MediaOptionsBuilder;

/** The video options of an ad; the stand-in's blank ads have no video, so they hold the defaults. */
public final class MediaOptions {
    public MediaOptions(MediaOptionsBuilder builder) {
    }
}
