/*
 * Inflates view_small_native_layout and holds a lazily built config, a Google ad slot and a
 * last-render timestamp. The class defines no refresh logic, so callers drive it through the
 * getters and setters.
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

import app.ads.ui.NativeAdSlot;

import kotlin.Lazy;

public final class MainNativeView extends FrameLayout {

    /**
     * Created on the first getConfig call, using its own LazyValues.of index.
     */
    public final Lazy config;
    /**
     * Milliseconds value read and written only through the accessors; it starts at 0.
     */
    public long nativeAdTime;

    public final NativeAdSlot nativeAdView;

    public MainNativeView(Context context) {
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

    public final void setNativeAdTime(long time) {
        this.nativeAdTime = time;
    }

    public MainNativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MainNativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.config = LazyValues.of(21);
        // Built with ad_native_source_layout_3, a slot layout not used by the other views.
        this.nativeAdView = new NativeAdSlot(R.layout.ad_native_source_layout_3);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_small_native_layout, this);
        // The result of bind is not stored, so this class keeps no references to views inside the
        // layout.
        SmallNativeLayoutBinding.bind(rootView);
    }
}
