/*
 * Inflates view_small_native_layout and keeps its binding together with a lazily built config, a
 * Google ad slot, a Yandex renderer and a last-render timestamp. It defines no method that shows
 * an ad, so callers work through the getters and setters.
 */
package com.brameria.dev.fastconnect.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.SmallNativeLayoutBinding;

import com.brameria.dev.fastconnect.beans.ad.AdConfigBean;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import app.ads.ui.NativeAdRenderer;
import app.ads.ui.NativeAdSlot;

import kotlin.Lazy;

public final class SettingNativeView extends FrameLayout {

    /**
     * Created on the first getConfig call.
     */
    public final Lazy config;
    /**
     * Starts at 0 and changes only through setNativeAdTime.
     */
    public long nativeAdTime;

    public final NativeAdSlot nativeAdView;

    public final NativeAdRenderer yandexNativeView;

    public final SmallNativeLayoutBinding binding;

    public SettingNativeView(Context context) {
        this(context, null);
    }

    /**
     * Casts the lazy value to AdConfigBean; the first call triggers its creation.
     */
    public final AdConfigBean getConfig() {
        return (AdConfigBean) this.config.getValue();
    }

    public final long getNativeAdTime() {
        return this.nativeAdTime;
    }

    public final NativeAdSlot getNativeAdView() {
        return this.nativeAdView;
    }

    public final NativeAdRenderer getYandexNativeView() {
        return this.yandexNativeView;
    }

    public final void setNativeAdTime(long time) {
        this.nativeAdTime = time;
    }

    public SettingNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Config index 22 is passed to LazyValues.of for this view.
     */
    public SettingNativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.config = LazyValues.of(22);
        // Built with ad_native_source_layout_5, distinct from the slots of the large views.
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_5);
        // yandex_ad_native_source_layout_2 is also used by LargeNativeView and ExitNativeView.
        this.yandexNativeView = new NativeAdRenderer(R.layout.yandex_ad_native_source_layout_2);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_small_native_layout, this);
        // Unlike MainNativeView, this view keeps the binding, so its child views remain reachable
        // after construction.
        this.binding = SmallNativeLayoutBinding.bind(rootView);
    }
}
