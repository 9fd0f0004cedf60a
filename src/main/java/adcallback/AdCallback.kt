package adcallback

/**
 * The ad-event callback that a native ad view can be handed (LargeNativeView, ExitNativeView); the
 * views keep none, so nothing is called on it.
 */
interface AdCallback
