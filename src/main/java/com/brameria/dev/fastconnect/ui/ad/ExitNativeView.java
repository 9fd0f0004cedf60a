/*
 * Inflates the shared view_large_native_layout and keeps its binding, a lazily built config, a
 * Google ad slot, a Yandex renderer and a click listener. The class defines no method that shows
 * an ad, so callers drive it through its getters and setters.
 */
package com.brameria.dev.fastconnect.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.LargeNativeBinding;

import com.brameria.dev.fastconnect.beans.ad.AdConfigBean;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import app.ads.ui.NativeAdRenderer;
import app.ads.ui.NativeAdSlot;

import adcallback.AdCallback;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

public final class ExitNativeView extends FrameLayout {

    /**
     * Created on first getConfig call; the index passed to LazyValues.of differs from the other ad
     * views.
     */
    public final Lazy config;

    public final LargeNativeBinding binding;
    /**
     * Last render time in milliseconds as set by callers, with 0 until setNativeAdTime is called.
     */
    public long nativeAdTime;

    /**
     * Kotlin no-argument function stored as given, with no null check, and returned unchanged by
     * getOnAdClickListener.
     */
    public Function0 onAdClickListener;

    public final NativeAdSlot nativeAdView;

    public final NativeAdRenderer yandexNativeView;

    public ExitNativeView(Context context) {
        this(context, null);
    }

    public final AdConfigBean getConfig() {
        return (AdConfigBean) this.config.getValue();
    }

    public final long getNativeAdTime() {
        return this.nativeAdTime;
    }

    public final NativeAdSlot getNativeAdView() {
        return this.nativeAdView;
    }

    /**
     * Always returns null, and setOnAdCallback discards its argument, so no AdCallback is kept
     * here.
     */
    public final AdCallback getOnAdCallback() {
        return null;
    }

    public final Function0 getOnAdClickListener() {
        return this.onAdClickListener;
    }

    public final NativeAdRenderer getYandexNativeView() {
        return this.yandexNativeView;
    }

    public final void setNativeAdTime(long time) {
        this.nativeAdTime = time;
    }

    public final void setOnAdCallback(AdCallback adCallback) {
    }

    public final void setOnAdClickListener(Function0 listener) {
        this.onAdClickListener = listener;
    }

    public ExitNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExitNativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.config = LazyValues.of(19);
        // Built with ad_native_source_layout_7, a different slot layout from the other large
        // views.
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_7);
        // yandex_ad_native_source_layout_2 is also used by LargeNativeView and SettingNativeView.
        this.yandexNativeView = new NativeAdRenderer(R.layout.yandex_ad_native_source_layout_2);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_large_native_layout, this);
        // Binding is kept so callers can reach the shimmer and both ad containers of the inflated
        // layout.
        this.binding = LargeNativeBinding.bind(rootView);
    }
}
