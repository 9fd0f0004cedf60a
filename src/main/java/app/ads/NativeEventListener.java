package app.ads;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import logging.Logger;

/**
 * Events of a shown Yandex native ad; a click counts toward the daily click cap, as the other ad
 * listeners count theirs.
 */
public final class NativeEventListener implements NativeAdEventListener {
    @Override
    public void onAdClicked() {
        ModuleRegistry.registry.getClass();
        ModuleLoader.incrementAdClickCount();
    }

    @Override
    public void onLeftApplication() {
        Logger.i("!Yandex native left application");
    }

    @Override
    public void onReturnedToApplication() {
        Logger.i("!Yandex native returned to application");
    }

    @Override
    public void onImpression(ImpressionData impressionData) {
        Logger.i("!Yandex native impression");
    }
}
