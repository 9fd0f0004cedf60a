package com.brameria.dev.fastconnect.ui.ad;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixlanix.superconnect.R;

import app.ads.AdManager;
import app.ads.ui.ClickActionListener;
import app.ads.ui.NativeAdSlot;
import app.ads.ui.SkipAnimatorListener;
import app.ads.ui.SkipClickListener;

/**
 * The native ad of the mixed chain (AdManager.pendingNativeAd) shown full screen, as an
 * interstitial; AdManager.showMixedAd starts it with "native_to_int_autoload" and "style" (0 puts
 * the skip button on the left). The skip button counts down first; skipping runs
 * AdManager.closeListener and closes the screen.
 */
public final class NativeToIntActivity extends AppCompatActivity {
    private static final int SKIP_DELAY_SECONDS = 3;
    private ValueAnimator skipCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_native_as_interstitial_layout);
        ClickActionListener close = new ClickActionListener(this, 0);
        NativeAd ad = AdManager.pendingNativeAd;
        // Taken and cleared at once, so the same ad is never bound twice and the holder keeps no
        // reference to it.
        AdManager.pendingNativeAd = null;
        // Nothing to show: close at once, so the flow waiting on the close listener goes on.
        if (ad == null) {
            close.onClick(null);
            return;
        }
        int style = getIntent().getIntExtra("style", 0);
        int layout = style == 0 ? R.layout.ad_adv_full_admob_skip_left_layout : R.layout.ad_adv_full_admob_skip_right_layout;
        FrameLayout container = findViewById(R.id.ad_native_container);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(layout, container, false);
        NativeAdSlot.bind(ad, adView);
        // Drops whatever the container already holds, so only the inflated ad view shows.
        container.removeAllViews();
        container.addView(adView);
        // Set only once an ad is bound; it stays true until onDestroy.
        AdManager.isInterstitialShowing = true;
        if (getIntent().getBooleanExtra("native_to_int_autoload", false)) {
            // Starts loading the next mixed ads while this one is on screen.
            AdManager.loadMixedAds(this, null);
        }

        TextView skip = adView.findViewById(R.id.tv_skip);
        skip.setOnClickListener(new SkipClickListener(0));
        // Counts 3, 2, 1, 0 over 3000 ms; the skip text reads "3s", then "2s", and so on.
        skipCountdown = ValueAnimator.ofInt(SKIP_DELAY_SECONDS, 0);
        skipCountdown.setDuration(SKIP_DELAY_SECONDS * 1000L);
        skipCountdown.addUpdateListener(animation -> skip.setText(animation.getAnimatedValue() + "s"));
        skipCountdown.addListener(new SkipAnimatorListener(skip, close));
        skipCountdown.start();
    }

    /** The ad closes through its skip button only. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate closed early for want of an ad. Listeners go first, since cancel()
        // would otherwise fire the end callback and run close again on a screen being destroyed.
        if (skipCountdown != null) {
            skipCountdown.removeAllListeners();
            skipCountdown.removeAllUpdateListeners();
            skipCountdown.cancel();
        }
        AdManager.isInterstitialShowing = false;
    }
}
