/*
 * Handles the result of an app open ad load. Success stores the ad in AdManager, marks it ready,
 * clears the loading flag and reports a load-success event; failure only clears the loading flag.
 * In both cases the optional listener is told, and loadOpenAd passes none.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AdLoadListener listener;
   public final String key;

   public AppOpenLoadCallback(AdLoadListener listener, String key) {
      this.listener = listener;
      this.key = key;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // A failure leaves openReady and appOpenAd as they were, so an ad loaded earlier can still
      // be shown.
      Intrinsics.checkNotNullParameter(error, "error");
      NativeAd currentAd = AdManager.nativeAd;
      StringBuilder message = new StringBuilder("!AdTag open onAdFailedToLoad ");
      message.append(error.getMessage());
      Logger.i(message.toString());
      AdManager.openLoading = false;
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onFailure();
      }

   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      Intrinsics.checkNotNullParameter(ad, "ad");
      // The ad is stored before the listener runs, so a listener can show it at once.
      AdManager.appOpenAd = ad;
      AdManager.openLoading = false;
      AdManager.openReady = true;
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onSuccess();
      }

      NativeAd currentAd = AdManager.nativeAd;
      AdManager.logLoadSuccess(this.key);
      Logger.i("!AdTag open onAdLoaded: success");
   }
}
