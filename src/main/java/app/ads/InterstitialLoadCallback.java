/*
 * Handles the result of loading one interstitial entry of the mixed chain. A loaded ad is stored
 * in AdManager with ready type 2, ending the chain and notifying the listener; a failure logs the
 * error and asks AdManager to load the entry at the next index, passing the same listener and
 * context along.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final AdLoadListener listener;
   public final Context context;
   // position of this ad in the mixed chain
   public final int index;

   public InterstitialLoadCallback(AdLoadListener listener, Context context, int index) {
      this.listener = listener;
      this.context = context;
      this.index = index;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      NativeAd currentAd = AdManager.nativeAd;
      ResponseInfo responseInfo = loadAdError.getResponseInfo();
      int code = loadAdError.getCode();
      StringBuilder message = new StringBuilder("onAdFailedToLoad: ");
      message.append(responseInfo);
      message.append("code ");
      message.append(code);
      message.append(loadAdError);
      Log.e("!AdTag", message.toString());
      // For example, entry 1 failing loads entry 2; past the last entry loadAdAt reports failure
      // and clears the flags.
      int nextIndex = this.index + 1;
      AdManager.loadAdAt(this.context, this.listener, nextIndex, loadAdError);
   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      Intrinsics.checkNotNullParameter(ad, "loadInterstitialAd");
      // The ad is stored before mixedReady is set, so showMixedAd never sees type 2 ready without
      // an ad.
      AdManager.interstitialAd = ad;
      AdManager.readyAdType = 2;
      AdManager.mixedReady = true;
      AdManager.mixedLoading = false;
      Log.e("!AdTag", "onAdLoaded: success");
      AdLoadListener listener = this.listener;
      if (listener != null) {
         listener.onSuccess();
      }

   }
}
