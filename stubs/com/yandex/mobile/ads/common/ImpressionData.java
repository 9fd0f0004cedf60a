// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.ImpressionData (not served here).
package com.yandex.mobile.ads.common;

/** What an impression reports; the app never reads it. */
public class ImpressionData {
}
