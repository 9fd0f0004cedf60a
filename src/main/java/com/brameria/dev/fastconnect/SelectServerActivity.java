/*
 * A two-tab server picker: a ViewPager2 fed by ServerPagerAdapter, plus two text tabs, recommend
 * and video, that show which page is current. The tab highlight changes on page swipes, through
 * the page-change callback, and on tab taps, which SelectServerAction handles with codes 0 and 1.
 * The back view uses code 2. selectTab is the single place that sets both tabs' selected state and
 * backgrounds, and setupListeners calls it first so the recommend tab starts highlighted.
 * initViews must run before setupListeners because every step reads the binding field.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.SelectServerBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import app.action.SelectServerAction;
import app.action.ServerPagerAdapter;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import base.AppViewModel;

import kotlin.Lazy;

public final class SelectServerActivity extends BaseActivity<AppViewModel> {
    public SelectServerBinding binding;
    /**
     * Resolved on the first getValue call; recommendTab and videoTab each come from their own
     * LazyValues code.
     */
    public final Lazy recommendTab = LazyValues.of(3);
    public final Lazy videoTab = LazyValues.of(4);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    public final void initViews() {
        this.binding = SelectServerBinding.bind(getRootView());
        
        // Create ServerPagerAdapter
        ServerPagerAdapter pagerAdapter = new ServerPagerAdapter(this);
        
        // Initialize ViewPager
        SelectServerBinding b = this.binding;
        // Each read of binding is guarded by a check that throws an uninitialized-property
        // exception naming "binding". The same pattern repeats throughout the class.
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            b.pager.setAdapter(pagerAdapter);
            
            SelectServerBinding b2 = this.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // Swipes and programmatic page changes both arrive here, so the tab highlight
                // follows the pager.
                b2.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Position 0 maps to the recommend tab and every other position to video.
                        // For example, position 1 calls selectTab(false).
                        selectTab(position == 0);
                    }
                });
            }
        }
    }

    @Override
    public final void setupListeners() {
        // Initialize with recommended tab selected
        this.selectTab(true);
        
        // Tab click listeners
        SelectServerBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            AppCompatTextView tvRecommend = b.recommendText;
            Intrinsics.checkNotNullExpressionValue(tvRecommend, "tvRecommend");
            // Taps on the recommend tab are throttled and handled by SelectServerAction with code
            // 0.
            ScreenHelpers.setThrottledClickListener(this, tvRecommend, new SelectServerAction(this, 0));
            
            SelectServerBinding b2 = this.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                AppCompatTextView tvVideo = b2.videoText;
                Intrinsics.checkNotNullExpressionValue(tvVideo, "tvVideo");
                // Taps on the video tab go to code 1, handled the same way.
                ScreenHelpers.setThrottledClickListener(this, tvVideo, new SelectServerAction(this, 1));
                
                // Back button click listener
                SelectServerBinding b3 = this.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ImageView ivBack = b3.backView;
                    Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
                    // Taps on the back view go to code 2.
                    ScreenHelpers.setThrottledClickListener(this, ivBack, new SelectServerAction(this, 2));
                }
            }
        }
    }

    /**
     * Highlights either the recommend tab or the video tab.
     */
    public final void selectTab(boolean recommend) {
        // Both branches update both tabs, so exactly one tab ends up selected with the highlight
        // background and the other is cleared.
        if (recommend) {
            // Select Recommend tab
            SelectServerBinding b = this.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // setSelected changes the view's selected state, which state-aware drawables and
                // text colors respond to. The background is also replaced explicitly below.
                b.recommendText.setSelected(true);
                SelectServerBinding b2 = this.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    b2.videoText.setSelected(false);
                    
                    // Update recommend tab background
                    SelectServerBinding b3 = this.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        TextView tvRecommend = b3.recommendText;
                        // ContextCompat.getDrawable loads a drawable for this tab on every call,
                        // so the two tabs never share one instance across switches.
                        Drawable selectedBg = ContextCompat.getDrawable((Context)this, R.drawable.shape_support_server_selected);
                        tvRecommend.setBackground(selectedBg);
                        
                        // Clear video tab background
                        SelectServerBinding b4 = this.binding;
                        if (b4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            TextView tvVideo = b4.videoText;
                            // A null background removes any background from the video tab, not
                            // just the highlight.
                            tvVideo.setBackground(null);
                        }
                    }
                }
            }
        } else {
            SelectServerBinding b = this.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // Mirrors the recommend branch with the roles of the two tabs swapped.
                b.recommendText.setSelected(false);
                SelectServerBinding b2 = this.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    b2.videoText.setSelected(true);
                    
                    // Update video tab background
                    SelectServerBinding b3 = this.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        TextView tvVideo = b3.videoText;
                        Drawable selectedBg = ContextCompat.getDrawable((Context)this, R.drawable.shape_support_server_selected);
                        tvVideo.setBackground(selectedBg);
                        
                        // Clear recommend tab background
                        SelectServerBinding b4 = this.binding;
                        if (b4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            TextView tvRecommend = b4.recommendText;
                            // The recommend tab loses its background entirely.
                            tvRecommend.setBackground(null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaves through the slide-out transition instead of the default back handling.
        this.finishWithSlideOut();
    }
}
