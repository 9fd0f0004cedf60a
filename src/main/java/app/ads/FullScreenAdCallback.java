/*
 * Reacts to full-screen ad events for either an interstitial (type 0) or an app open ad. Both
 * kinds clear the showing flag and run the stored close listener once when the ad ends, and either
 * can start the next load of its own kind. For interstitials the next mixed load starts when the
 * ad appears; the same call on dismiss is normally skipped by the loading or ready guard in
 * loadMixedAds. For app open ads a reload follows both display and a failed show.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core.ModuleLoader;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class FullScreenAdCallback extends FullScreenContentCallback {
   // 0: interstitial ad, otherwise: app open ad
   public final int type;
   public final boolean autoLoad;
   public final Activity activity;

   public FullScreenAdCallback(int type, Activity activity, boolean autoLoad) {
      this.type = type;
      this.autoLoad = autoLoad;
      this.activity = activity;
   }

   @Override
   public final void onAdClicked() {
      switch(this.type) {
      case 0:
         // Both types count the click in the same way.
         super.onAdClicked();
         ModuleRegistry.registry.getClass();
         ModuleLoader.incrementAdClickCount();
         return;
      default:
         super.onAdClicked();
         ModuleRegistry.registry.getClass();
         ModuleLoader.incrementAdClickCount();
         return;
      }
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      switch(this.type) {
      case 0: {
         super.onAdDismissedFullScreenContent();
         NativeAd currentAd = AdManager.nativeAd;
         AdManager.isInterstitialShowing = false;
         View.OnClickListener closeListener = AdManager.closeListener;
         if(closeListener != null) {
            // The listener gets a null view, so it must not depend on the view argument.
            closeListener.onClick((View)null);
         }

         AdManager.closeListener = null;
         if(this.autoLoad) {
            // Usually a no-op, because the load started when the ad appeared is still running or
            // has finished as ready.
            AdManager.loadMixedAds(this.activity, (AdLoadListener)null);
         }
         return;
      }
      // App open dismissal does not reload, since the reload already ran when the ad appeared.
      default: {
         AdManager.isInterstitialShowing = false;
         View.OnClickListener closeListener = AdManager.closeListener;
         if(closeListener != null) {
            closeListener.onClick((View)null);
         }

         AdManager.closeListener = null;
         return;
      }
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      switch(this.type) {
      case 0: {
         Intrinsics.checkNotNullParameter(error, "p0");
         super.onAdFailedToShowFullScreenContent(error);
         AdManager.isInterstitialShowing = false;
         View.OnClickListener closeListener = AdManager.closeListener;
         if(closeListener != null) {
            closeListener.onClick((View)null);
         }

         AdManager.closeListener = null;
         return;
      }
      default:
         Intrinsics.checkNotNullParameter(error, "adError");
         // A failed app open show triggers a reload when autoLoad is set, and the close listener
         // is left in place.
         AdManager.openLoading = false;
         AdManager.isInterstitialShowing = false;
         if(this.autoLoad) {
            AdManager.loadOpenAd(this.activity);
         }
         return;
      }
   }

   @Override
   public final void onAdImpression() {
      switch(this.type) {
      case 0:
         super.onAdImpression();
         return;
      default:
         super.onAdImpression();
         return;
      }
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      int type = this.type;
      Activity activity = this.activity;
      boolean autoLoad = this.autoLoad;
      switch(type) {
      case 0: {
         super.onAdShowedFullScreenContent();
         NativeAd currentAd = AdManager.nativeAd;
         AdManager.isInterstitialShowing = true;
         Logger.i("!AdTag ?int Ad Show");
         if(autoLoad) {
            Logger.i("!AdTag auto load int");
            // showMixedAd has already cleared mixedReady, so this load passes the guard and starts
            // right away.
            AdManager.loadMixedAds(activity, (AdLoadListener)null);
         }
         return;
      }
      default:
         AdManager.openLoading = false;
         AdManager.isInterstitialShowing = true;
         Logger.i("!AdTag ?Open Ad Show");
         if(autoLoad) {
            Logger.i("!AdTag auto load open");
            // appOpenAd still holds the shown ad here, so the reload guard depends on openReady
            // having been cleared in showAvailableAd.
            AdManager.loadOpenAd(activity);
         }
         return;
      }
   }
}
