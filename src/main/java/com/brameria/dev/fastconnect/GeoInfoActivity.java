/*
 * Shows an IP check page in a WebView. initViews binds the layout, enables JavaScript and zoom,
 * installs UrlLoadClient as the WebView client, and puts throttled click handlers on the back
 * arrow and on the root of the error view. setupListeners launches GeoInfoInitCoroutine on the
 * lifecycle scope with this activity. A null binding at any step throws an uninitialized-property
 * exception.
 */
package com.brameria.dev.fastconnect;

import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.GeoInfoBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import coroutines.CoroutineLauncher;

import app.action.GeoInfoAction;
import app.action.UrlLoadClient;
import app.action.GeoInfoInitCoroutineKt;

import androidx.lifecycle.LifecycleOwnerKt;

import base.AppViewModel;

public final class GeoInfoActivity extends BaseActivity<AppViewModel> {

    public GeoInfoBinding binding;

    /** Opens the IP check screen over the given one (a BaseActivity). */
    public static void open(Activity activity) {
        ((BaseActivity<?>) activity).startWithSlideIn(new Intent(activity, GeoInfoActivity.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_geo_info;
    }

    @Override
    public final void setupListeners() {
        // Runs in lifecycleScope, so it is cancelled if the screen is destroyed first; only the
        // activity and the continuation are passed on, not the scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, continuation) -> GeoInfoInitCoroutineKt.GeoInfoInitCoroutine(this, continuation), 3);
    }

    @Override
    public final void initViews() {
        binding = GeoInfoBinding.bind(getRootView());

        GeoInfoBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // JavaScript is off by default in a WebView, so it is switched on here before zoom support
        // is enabled below.
        b.mWebview.getSettings().setJavaScriptEnabled(true);

        GeoInfoBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebSettings s = b2.mWebview.getSettings();
        s.setSupportZoom(true);

        GeoInfoBinding b3 = this.binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        UrlLoadClient urlLoadClient = new UrlLoadClient();
        // Once any WebViewClient is installed, navigations no longer go to an external app by
        // default; UrlLoadClient's own overrides decide the rest.
        b3.mWebview.setWebViewClient(urlLoadClient);

        GeoInfoBinding b4 = this.binding;
        if (b4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView ivBack = b4.ivBack;
        // Codes 0 and 1 tell apart the two actions of one listener class: 0 for the back arrow, 1
        // for the error view's root.
        GeoInfoAction check = new GeoInfoAction(this, 0);
        ScreenHelpers.setThrottledClickListener(this, ivBack, check);

        GeoInfoBinding b5 = this.binding;
        if (b5 != null) {
            LinearLayout llRoot = b5.errorView.llRoot;
            GeoInfoAction next = new GeoInfoAction(this, 1);
            ScreenHelpers.setThrottledClickListener(this, llRoot, next);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes with the base class's slide-out, pairing with the slide-in start used by
        // open.
        finishWithSlideOut();
    }
}
