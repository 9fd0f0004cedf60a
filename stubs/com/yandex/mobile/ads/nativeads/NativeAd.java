// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAd (not served here).
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.TextView;

/**
 * A blank native ad. Binding it writes the stand-in's plain texts into the binder's text views
 * (title, body, call to action, sponsored label); a click on the call to action is reported to the
 * event listener as clicked and left application.
 */
public class NativeAd {
    private NativeAdEventListener listener;

    NativeAd() {
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.nativeAdView == null) {
            throw new NativeAdException("No NativeAdView to bind to");
        }
        // Fixed texts in this stub; the real ad fills these views from its loaded assets.
        setText(binder.titleView, "Test ad");
        setText(binder.bodyView, "A blank ad from the ad stand-in");
        setText(binder.callToActionView, "Open");
        setText(binder.sponsoredView, "Ad");
        if (binder.callToActionView != null) {
            binder.callToActionView.setOnClickListener(this::click);
        }
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    private void click(View view) {
        NativeAdEventListener current = listener;
        if (current != null) {
            current.onAdClicked();
            current.onLeftApplication();
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
