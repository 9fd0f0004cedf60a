package app.ads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixlanix.superconnect.R;

import app.ads.AdManager;
import logging.Logger;

/**
 * Shows an AdMob native ad: inflates layoutRes (a NativeAdView holding the headline, body and
 * call-to-action views), fills it from the ad and puts it in the container; the AdMob twin of
 * NativeAdRenderer.
 */
public final class NativeAdSlot {
    public final int layoutRes;

    public NativeAdSlot(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final void renderAd(Context context, NativeAd ad, FrameLayout container, boolean loadNext) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutRes, container, false);
        bind(ad, adView);
        container.removeAllViews();
        container.addView(adView);

        // As with the Yandex renderer, a shown ad is used up: the next refresh loads a new one.
        AdManager.nativeReady = false;
        if (loadNext) {
            Logger.i("!native auto load");
            AdManager.loadNativeAd(context, null);
        }
    }

    /** Fills the headline, body and call to action of adView from the ad and hands it the ad. */
    public static void bind(NativeAd ad, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        if (callToAction == null) {
            // the full-screen layouts of Facebook-mediated ads name it ad_native_call_to_action
            callToAction = adView.findViewById(R.id.ad_native_call_to_action);
        }
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(ad);
    }
}
