// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAdView (not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view a native ad is shown in. Its asset views are registered with the setters; once the ad
 * is set, a click on any of them is the ad's click.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd ad) {
        // Only clicks are wired; the real view also tracks impressions.
        View.OnClickListener click = ad == null ? null : v -> ad.performClick();
        for (View asset : new View[]{headlineView, bodyView, callToActionView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
    }
}
