// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAd (not served here).
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * A blank full-screen ad. Showing it reports shown and impression, then dismissed on the main
 * looper; an ad shows once, a second show reports a failure to show.
 */
public class AppOpenAd {
    private AppOpenAdEventListener listener;
    private boolean shown;

    AppOpenAd() {
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AppOpenAdEventListener shownListener = listener;
        if (shown) {
            if (shownListener != null) {
                shownListener.onAdFailedToShow(new AdError("The ad has already been shown"));
            }
            return;
        }
        shown = true;
        if (shownListener != null) {
            shownListener.onAdShown();
            shownListener.onAdImpression(new ImpressionData());
        }
        // Dismissed at once here; a real ad waits for the user.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAdEventListener current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }
}
