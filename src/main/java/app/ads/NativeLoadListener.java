/*
 * Receives a loaded native ad for one of two paths chosen by constructor argument order. Mode 0
 * (listener first) fills AdManager's inline native slot and ready flag; mode 1 (key first) puts
 * the ad into the mixed slot as type 4 so showMixedAd opens it full screen. Both notify the
 * listener and report a load-success event with the unit key.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
   // 0: native-only load, otherwise: native ad from the mixed chain
   public final int mode;
   public final String key;
   public final AdLoadListener listener;

   /**
    * Key-first order selects the mixed-chain mode; swapping the arguments changes where the ad is
    * stored.
    */
   public NativeLoadListener(String key, AdLoadListener listener) {
      mode = 1;
      this.key = key;
      this.listener = listener;
   }

   @Override
   public final void onNativeAdLoaded(NativeAd ad) {
      int mode = this.mode;
      String key = this.key;
      AdLoadListener listener = this.listener;
      switch (mode) {
      case 0: {
         Intrinsics.checkNotNullParameter(ad, "loadNativeAd");
         AdManager.nativeAd = ad;
         AdManager.nativeLoading = false;
         AdManager.nativeReady = true;
         if (listener != null) {
            listener.onSuccess();
         }

         NativeAd currentAd = AdManager.nativeAd;
         AdManager.logLoadSuccess(key);
         return;
      }
      default: {
         Intrinsics.checkNotNullParameter(ad, "loadNativeAd");
         // Stored in pendingNativeAd, not nativeAd, so the inline native slot stays as it was.
         AdManager.pendingNativeAd = ad;
         AdManager.readyAdType = 4;
         AdManager.mixedReady = true;
         AdManager.mixedLoading = false;
         NativeAd currentAd = AdManager.nativeAd;
         AdManager.logLoadSuccess(key);
         Logger.i("!AdTag nativeToInt onNativeAdLoaded: success");
         if (listener != null) {
            listener.onSuccess();
         }

         return;
      }
      }
   }

   /**
    * Listener-first order selects the native-only mode.
    */
   public NativeLoadListener(AdLoadListener listener, String key) {
      mode = 0;
      this.listener = listener;
      this.key = key;
   }
}
