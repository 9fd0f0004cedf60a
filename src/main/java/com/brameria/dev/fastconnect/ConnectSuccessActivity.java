/*
 * Shows the connection-success page and decides which ad, if any, to show on arrival. initViews
 * binds the layout, applies an optional title from the Intent, hides or shows the pro entry by
 * RemoteConfigClient.isRussian and refreshes the native ad. setupListeners needs that binding; it
 * wires throttled clicks, then picks an ad path. Purchased users are sent away at once, the
 * Russian config uses InterstitialAdManager, and every other case uses AdManager's mixed ads. On
 * either ad path the ad is shown when it is ready; otherwise only a load with a null callback is
 * started.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.binding.ConnectSuccessBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.ui.ad.ConnectNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;

import com.gyf.immersionbar.ImmersionBar;

import app.action.NoOpClickListener;
import action.SuccessClickListener;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

import base.AppViewModel;

import app.netcheck.RemoteConfigClient;

public final class ConnectSuccessActivity extends BaseActivity<AppViewModel> {

    public ConnectSuccessBinding binding;



    @Override
    public final int getLayoutId() {
        return R.layout.activity_connect_success;
    }

    @Override
    public final void setupListeners() {
        ConnectSuccessBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ImageView ivBack = b.ivBack;
        SuccessClickListener ivBackNext = new SuccessClickListener(this, 0);
        ScreenHelpers.setThrottledClickListener(this, ivBack, ivBackNext);

        ConnectSuccessBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RoundLinearLayout llPro = b2.llPro;
        SuccessClickListener llProNext = new SuccessClickListener(this, 1);
        ScreenHelpers.setThrottledClickListener(this, llPro, llProNext);

        // 下载广告或者展示
        if (AdManager.isPurchased()) {
            // The click listeners above are already attached, but a purchased user's page closes
            // at once and no ad branch runs.
            finish();
        } else if (RemoteConfigClient.isRussian()) {
            if (InterstitialAdManager.isInterstitialReady()) {
                // The close listener is assigned before the show call; code 0 marks the
                // interstitial case and code 1 the mixed-ad case below.
                AdManager.closeListener = new NoOpClickListener(0);
                InterstitialAdManager.showInterstitial(true, this);
            } else {
                // No interstitial is ready, so only a load starts, with a null callback and no
                // show call in this branch.
                InterstitialAdManager.loadInterstitial(this, null);
            }
        } else {
            if (AdManager.mixedReady) {
                AdManager.closeListener = new NoOpClickListener(1);
                // The mixed ad receives the inverse of AppFlags.isFlagSet: true when the flag is
                // clear, false when it is set.
                boolean flag = !AppFlags.isFlagSet();
                AdManager.showMixedAd(flag,this);
            } else {
                AdManager.loadMixedAds(this, null);
            }
        }
    }

    @Override
    public final void initViews() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.nav_select);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();
        binding = ConnectSuccessBinding.bind(getRootView());
        String title = null;

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }

        // A null or empty title leaves the layout's own text in tvTitle; for example,
        // startActivity(ctx, "") changes nothing.
        if (title != null && title.length() != 0) {
            ConnectSuccessBinding b = this.binding;
            if (b != null) {
                b.tvTitle.setText(title);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        ConnectSuccessBinding b2;
        if (RemoteConfigClient.isRussian()) {
            b2 = binding;
            if (b2 != null) {
                // The pro entry takes no space for Russian config; it is shown again otherwise.
                b2.llPro.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            b2 = this.binding;
            if (b2 != null) {
                // The non-Russian config shows the pro entry, matching the mixed-ad branch that
                // setupListeners takes in the same case.
                b2.llPro.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        ConnectSuccessBinding b = this.binding;
        if (b != null) {
            // The native ad is refreshed once here, at creation; unlike ConnectResultActivity,
            // onResume below does not repeat it.
            b.nativeView.refreshAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConnectSuccessBinding b = this.binding;
        if (b != null) {
            ConnectNativeView nativeView = b.nativeView;
            // Only dereferences both ad views, so a null one throws NullPointerException after
            // super.onDestroy has run.
            nativeView.nativeAdView.getClass();
            nativeView.yandexNativeView.getClass();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Opens this page under the given title. */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, ConnectSuccessActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Only delegates to the base class; no ad refresh happens on resume here.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
