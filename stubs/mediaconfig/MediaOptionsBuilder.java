// Stand-in for Google Mobile Ads (AdMob): VideoOptions.Builder under the name that the legacy ad code gives it.
package mediaconfig;

/** Builds default video options. */
public final class MediaOptionsBuilder {
}
