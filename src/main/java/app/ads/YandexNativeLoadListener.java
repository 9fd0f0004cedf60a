/*
 * Handles the result of a Yandex native ad load, keeping its state in InterstitialAdManager. A
 * loaded ad is stored, marked loaded and its loading flag cleared before the listener hears of it,
 * and a success event with the unit key goes through AdManager. A failure logs the description and
 * notifies the listener, then clears the loading flag.
 */
package app.ads;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class YandexNativeLoadListener implements NativeAdLoadListener {
   public final AdLoadListener listener;
   public final String key;

   public YandexNativeLoadListener(AdLoadListener listener, String key) {
      this.listener = listener;
      this.key = key;
   }

   @Override
   public final void onAdFailedToLoad(AdRequestError error) {
      Intrinsics.checkNotNullParameter(error, "p0");
      StringBuilder message = new StringBuilder("!Yandex native onAdFailedToLoad: ");
      message.append(error.getDescription());
      Logger.i(message.toString());
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onFailure();
      }

      // Cleared after the listener runs, so a retry started inside the listener still sees a load
      // in progress.
      InterstitialAdManager.nativeLoading = false;
   }

   @Override
   public final void onAdLoaded(NativeAd ad) {
      Intrinsics.checkNotNullParameter(ad, "p0");
      // Both the ad and the loaded flag are set before the listener runs.
      InterstitialAdManager.nativeAd = ad;
      InterstitialAdManager.nativeLoading = false;
      InterstitialAdManager.nativeLoaded = true;
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onSuccess();
      }

      com.google.android.gms.ads.nativead.NativeAd currentAd = AdManager.nativeAd;
      AdManager.logLoadSuccess(this.key);
      Logger.i("!Yandex native onNativeAdLoaded: success");
   }
}
