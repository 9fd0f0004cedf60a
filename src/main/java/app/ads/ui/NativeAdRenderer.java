/*
 * Binds a Yandex native ad into a container view: it clears the container, inflates the layout
 * chosen at construction into it, maps the layout's views to ad roles through NativeAdViewBinder,
 * and attaches an event listener. Afterwards it marks the shared Yandex native ad as consumed and
 * can start loading the next one.
 */
package app.ads.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.NativeEventListener;

import app.ads.InterstitialAdManager;

import com.blankj.utilcode.util.Utils;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import logging.Logger;

/**
 * Holds only the layout resource, so one instance can render many ads into different containers.
 */
public final class NativeAdRenderer {
    /**
     * Layout inflated for each ad; it must contain every view id looked up in renderAd.
     */
    public final int layoutRes;

    public NativeAdRenderer(int layoutRes2) {
        layoutRes=layoutRes2;
    }

    /**
     * loadNext = true starts InterstitialAdManager.loadNativeAd with this context and a null
     * second argument after binding.
     */
    public final void renderAd(Context context, NativeAd yandexAd, NativeAdView adView, boolean loadNext) {
        // Clearing first keeps repeated renders into the same container from stacking layouts.
        adView.removeAllViews();
        // The layout is attached to adView, so lv is adView itself and the lookups below search
        // the inflated children.
        View lv = View.inflate(Utils.getApp(), layoutRes, adView);

        // The roles are set by the builder below and not by the ids; for example, tv_warn becomes
        // the warning view and tv_text the body view.
        MediaView adImg = lv.findViewById(com.ixlanix.superconnect.R.id.ad_media);
        TextView adTitle = lv.findViewById(com.ixlanix.superconnect.R.id.tv_title);
        TextView adUrl = lv.findViewById(com.ixlanix.superconnect.R.id.tv_domain);
        TextView adDesc = lv.findViewById(com.ixlanix.superconnect.R.id.tv_warn);
        TextView lbl = lv.findViewById(com.ixlanix.superconnect.R.id.tv_age);
        ImageView adInfo = lv.findViewById(com.ixlanix.superconnect.R.id.iv_menu);
        TextView adAction = lv.findViewById(com.ixlanix.superconnect.R.id.ad_call_to_action);
        ImageView adIcon = lv.findViewById(com.ixlanix.superconnect.R.id.iv_app_icon);
        TextView price = lv.findViewById(com.ixlanix.superconnect.R.id.tv_price);
        ImageView rate = lv.findViewById(com.ixlanix.superconnect.R.id.iv_fav);
        TextView reviews = lv.findViewById(com.ixlanix.superconnect.R.id.tv_text);

        NativeAdViewBinder binding = new NativeAdViewBinder.Builder(adView)
                .setMediaView(adImg)
                .setTitleView(adTitle)
                .setDomainView(adUrl)
                .setWarningView(adDesc)
                .setIconView(adIcon)
                .setFaviconView(rate)
                .setCallToActionView(adAction)
                .setFeedbackView(adInfo)
                .setSponsoredView(lbl)
                .setPriceView(price)
                .setBodyView(reviews)
                .build();
        // A binding failure is only logged, so the method still resets the loaded flag and may
        // still start the next load.
        try {
            yandexAd.bindNativeAd(binding);
            yandexAd.setNativeAdEventListener(new NativeEventListener());
        } catch (Exception e) {
            Logger.i("!Yandex " + e);
        }

        // The flag is cleared whatever loadNext is, so callers that check it see no ready ad until
        // a new load sets it again.
        InterstitialAdManager.nativeLoaded = false;
        if (loadNext) {
            Logger.i("!Yandex native auto load");
            InterstitialAdManager.loadNativeAd(context, null);
        }
    }
}
