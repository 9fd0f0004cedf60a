/*
 * Ad events for a native-only load started by loadNativeAd. A failure notifies the listener and
 * clears the native loading flag so the next load may start at once; clicks count the click and
 * run the stored click listener once; closing runs the stored close listener once. The loaded ad
 * itself arrives through NativeLoadListener instead.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class NativeAdListener extends AdListener {
   public final AdLoadListener listener;

   public NativeAdListener(AdLoadListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdClicked() {
      ModuleRegistry.registry.getClass();
      ModuleLoader.incrementAdClickCount();
      View.OnClickListener clickListener = AdManager.clickListener;
      if(clickListener != null) {
         clickListener.onClick((View)null);
      }

      // Cleared after use, so a second click does not run the listener again.
      AdManager.clickListener = null;
   }

   @Override
   public final void onAdClosed() {
      super.onAdClosed();
      NativeAd currentAd = AdManager.nativeAd;
      View.OnClickListener closeListener = AdManager.closeListener;
      if(closeListener != null) {
         closeListener.onClick((View)null);
      }

      AdManager.closeListener = null;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Intrinsics.checkNotNullParameter(error, "var1");
      AdLoadListener listener = this.listener;
      if(listener != null) {
         // The listener is told before nativeLoading clears, so a retry from inside it still sees
         // a load in progress and fails unless over 60 seconds have passed.
         listener.onFailure();
      }

      AdManager.nativeLoading = false;
   }

   @Override
   public final void onAdOpened() {
      super.onAdOpened();
      NativeAd currentAd = AdManager.nativeAd;
      Logger.i("!AdTag native ad open");
   }
}
