/*
 * Shows a post-connection summary screen. initViews binds the layout, styles the system bars and
 * prints the session duration taken from the launching Intent. setupListeners attaches throttled
 * click handlers to the back arrow and the pro entry, then prints the download and upload byte
 * totals held as static fields on V2rayTimerService. Every method reads the binding field that
 * initViews assigns, and each access to a null binding throws an uninitialized-property exception.
 * onResume refreshes the native ad each time the screen comes back to the foreground.
 */
package com.brameria.dev.fastconnect;

import android.content.Intent;
import android.widget.ImageView;

import app.binding.ConnectResultBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.service.V2rayTimerService;
import com.brameria.dev.fastconnect.ui.ad.ConnectNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import com.gyf.immersionbar.ImmersionBar;

import action.ResultClickListener;

import base.AppViewModel;

public final class ConnectResultActivity extends BaseActivity<AppViewModel> {

    /**
     * Assigned only in initViews from the inflated root view; until then it is null, and every
     * other method fails on it.
     */
    public ConnectResultBinding binding;
    public long connectTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_connect_result;
    }

    @Override
    public final void setupListeners() {
        ConnectResultBinding b = this.binding;
        if (b != null) {
            ImageView ivBack = b.ivBack;
            // One listener class serves both clickable views, and the integer code (0 here, 1 for
            // the pro entry) is what tells their actions apart.
            ResultClickListener ivBackNext = new ResultClickListener(this,0);
            ScreenHelpers.setThrottledClickListener(this, ivBack, ivBackNext);
            ConnectResultBinding b2 = this.binding;
            if (b2 != null) {
                RoundLinearLayout llPro = b2.llPro;
                ResultClickListener llProNext = new ResultClickListener(this,1);
                ScreenHelpers.setThrottledClickListener(this, llPro, llProNext);
                ConnectResultBinding b3 = this.binding;
                if (b3 != null) {
                    // The totals are read once, when listeners are set up; nothing on this screen
                    // rewrites these texts afterwards.
                    String rxSpeed = utils.Formatters.formatBytes(V2rayTimerService.rxTotal);
                    b3.tvDownload.setText(rxSpeed);

                    ConnectResultBinding b4 = this.binding;
                    if (b4 != null) {
                        String txText = utils.Formatters.formatBytes(V2rayTimerService.txTotal);
                        b4.tvUpload.setText(txText);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void initViews() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.nav_select);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();
        binding = ConnectResultBinding.bind(getRootView());

        Intent i = getIntent();
        if (i != null) {
            // Falls back to 10 when the extra is absent; if getIntent returned null, connectTime
            // keeps its field default of 0 and formatDuration receives 0.
            connectTime = i.getLongExtra("connectTime", 10L);
        }

        ConnectResultBinding b = this.binding;
        if (b != null) {
            String connectText = utils.Formatters.formatDuration(connectTime);
            b.tvTime.setText(connectText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

    }

    @Override
    public final void onBackPressed() {
        // Back closes through the base class's slide-out finish rather than the default back
        // handling.
        finishWithSlideOut();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConnectResultBinding b = this.binding;
        if (b != null) {
            ConnectNativeView nativeView = b.nativeView;
            // These calls only dereference the two ad views, so a null one throws
            // NullPointerException here, after super.onDestroy has already run.
            nativeView.nativeAdView.getClass();
            nativeView.yandexNativeView.getClass();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConnectResultBinding b = this.binding;
        if (b != null) {
            // refreshAd runs on every resume, including the first one right after creation, not
            // only once.
            b.nativeView.refreshAd();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
