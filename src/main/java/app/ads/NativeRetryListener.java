/*
 * Ad events for a native entry of the mixed chain. A load failure logs the response and error
 * codes with the unit key, then asks AdManager to load the entry at index + 1, so the chain moves
 * on until an ad loads or the list ends. Clicks count the click and run both stored click and
 * close listeners once; closing runs only the close listener. A success is handled by
 * NativeLoadListener in mode 1, which leaves no retry for this entry.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class NativeRetryListener extends AdListener {
   public final String key;
   public final Context context;
   public final AdLoadListener listener;
   // position of this ad in the mixed chain
   public final int index;

   public NativeRetryListener(int index, Context context, AdLoadListener listener, String key) {
      this.key = key;
      this.context = context;
      this.listener = listener;
      this.index = index;
   }

   @Override
   public final void onAdClicked() {
      ModuleRegistry.registry.getClass();
      ModuleLoader.incrementAdClickCount();
      View.OnClickListener clickListener = AdManager.clickListener;
      if(clickListener != null) {
         clickListener.onClick((View)null);
      }

      AdManager.clickListener = null;
      // A click also counts as a close here, so the close listener runs now and is not run again
      // by onAdClosed.
      View.OnClickListener closeListener = AdManager.closeListener;
      if(closeListener != null) {
         closeListener.onClick((View)null);
      }

      AdManager.closeListener = null;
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
      NativeAd currentAd = AdManager.nativeAd;
      ResponseInfo responseInfo = error.getResponseInfo();
      int code = error.getCode();
      StringBuilder message = new StringBuilder("!AdTag nativeToInt onNativeAdLoaded: fail \n");
      message.append(responseInfo);
      message.append("code ");
      message.append(code);
      message.append(error);
      message.append(" \n key ");
      message.append(this.key);
      Logger.i(message.toString());
      // For example, with the chain [4b, 4a, 2a] a failure of 4b at index 0 loads 4a at index 1.
      int nextIndex = this.index + 1;
      AdManager.loadAdAt(this.context, this.listener, nextIndex, error);
   }
}
