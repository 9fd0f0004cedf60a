/*
 * Handles the result of a Yandex interstitial load and records it in InterstitialAdManager's
 * static fields. Success stores the ad, marks it loaded, clears the loading flag, tells the
 * listener and reports a load-success event through AdManager with the unit key. Failure logs the
 * error description, clears the loading flag and tells the listener. Neither path touches
 * AdManager's own ready or loading flags.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class YandexInterstitialLoadListener implements InterstitialAdLoadListener {
   public final AdLoadListener listener;
   public final String key;

   public YandexInterstitialLoadListener(AdLoadListener listener, String key) {
      this.listener = listener;
      this.key = key;
   }

   @Override
   public final void onAdFailedToLoad(AdRequestError adRequestError) {
      Intrinsics.checkNotNullParameter(adRequestError, "adRequestError");
      StringBuilder message = new StringBuilder("!Yandex open onAdFailedToLoad ");
      message.append(adRequestError.getDescription());
      Logger.i(message.toString());
      // The loaded flag is left as it was, so an ad stored earlier stays usable.
      InterstitialAdManager.interstitialLoading = false;
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onFailure();
      }

   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      Intrinsics.checkNotNullParameter(ad, "ad");
      // The ad is stored and flagged before the listener runs.
      InterstitialAdManager.interstitialAd = ad;
      InterstitialAdManager.interstitialLoaded = true;
      InterstitialAdManager.interstitialLoading = false;
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onSuccess();
      }

      NativeAd currentAd = AdManager.nativeAd;
      AdManager.logLoadSuccess(this.key);
      Logger.i("!Yandex int onAdLoaded: success");
   }
}
