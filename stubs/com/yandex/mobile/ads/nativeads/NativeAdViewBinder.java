// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdViewBinder (not served here).
package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a NativeAdView that a native ad fills when it is bound. */
public class NativeAdViewBinder {
    final NativeAdView nativeAdView;
    final MediaView mediaView;
    final TextView titleView;
    final TextView domainView;
    final TextView warningView;
    final ImageView iconView;
    final ImageView faviconView;
    final TextView callToActionView;
    final ImageView feedbackView;
    final TextView sponsoredView;
    final TextView priceView;
    final TextView bodyView;

    private NativeAdViewBinder(Builder builder) {
        this.nativeAdView = builder.nativeAdView;
        this.mediaView = builder.mediaView;
        this.titleView = builder.titleView;
        this.domainView = builder.domainView;
        this.warningView = builder.warningView;
        this.iconView = builder.iconView;
        this.faviconView = builder.faviconView;
        this.callToActionView = builder.callToActionView;
        this.feedbackView = builder.feedbackView;
        this.sponsoredView = builder.sponsoredView;
        this.priceView = builder.priceView;
        this.bodyView = builder.bodyView;
    }

    /**
     * This builder only stores the views it is given, and it has no setters for the age, rating
     * and review-count views that the library's builder offers.
     */
    public static final class Builder {
        private final NativeAdView nativeAdView;
        private MediaView mediaView;
        private TextView titleView;
        private TextView domainView;
        private TextView warningView;
        private ImageView iconView;
        private ImageView faviconView;
        private TextView callToActionView;
        private ImageView feedbackView;
        private TextView sponsoredView;
        private TextView priceView;
        private TextView bodyView;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setMediaView(MediaView view) {
            this.mediaView = view;
            return this;
        }

        public Builder setTitleView(TextView view) {
            this.titleView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            this.domainView = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            this.warningView = view;
            return this;
        }

        public Builder setIconView(ImageView view) {
            this.iconView = view;
            return this;
        }

        public Builder setFaviconView(ImageView view) {
            this.faviconView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            this.callToActionView = view;
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            this.feedbackView = view;
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            this.sponsoredView = view;
            return this;
        }

        public Builder setPriceView(TextView view) {
            this.priceView = view;
            return this;
        }

        public Builder setBodyView(TextView view) {
            this.bodyView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
