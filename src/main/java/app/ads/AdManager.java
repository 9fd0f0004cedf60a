/*
 * Loads and shows full-screen and native ads, keeping every ad object, loading flag and ready flag
 * in static fields that the callback classes in this package update. canShowAd gates every load
 * and show on purchase status, the VPN requirement and a daily click limit. A mixed load reorders
 * the stored ad config and walks it by index through loadAdAt, and each failure callback advances
 * to the next index until one ad loads or the list runs out. Native-only and app open loads pick
 * the first config entry of type 1 or 3. showAvailableAd then shows a ready mixed ad first,
 * otherwise a ready app open ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brameria.dev.fastconnect.beans.IPAddressBean;
import com.brameria.dev.fastconnect.beans.ad.AdConfig;
import com.brameria.dev.fastconnect.beans.ad.AdConfigBean;
import com.brameria.dev.fastconnect.beans.ad.AdMixed;
import com.brameria.dev.fastconnect.beans.ad.AdsConfigBean;
import com.brameria.dev.fastconnect.ui.ad.NativeToIntActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import analytics.EventLoggerFactory;
import appcontext.AppContext;
import app.core.IpInfoReporter;
import app.core.ModuleRegistry;
import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;
import android.view.View.OnClickListener;
import logging.Logger;
import app.netcheck.VpnState;

public final class AdManager {
   /**
    * Filled only by native-only loads (NativeLoadListener mode 0); isNativeReady needs both this
    * and nativeReady.
    */
   public static NativeAd nativeAd;
   public static InterstitialAd interstitialAd;
   public static AppOpenAd appOpenAd;
   // true while a full-screen ad is on screen
   public static boolean isInterstitialShowing;
   /**
    * Run once and then cleared to null by the dismiss and show-failure callbacks and by native
    * close callbacks, so a caller must set it again before each ad.
    */
   public static OnClickListener closeListener;
   /**
    * Run once and cleared by the native click callbacks.
    */
   public static View.OnClickListener clickListener;
   /**
    * Each loading flag is paired with a start time in seconds; a new load may start when no load
    * is pending or the last one started more than 60 seconds ago, so a load whose callback never
    * arrives blocks the next one for one minute at most.
    */
   public static boolean nativeLoading;
   public static boolean openLoading;
   public static boolean nativeReady;
   public static boolean openReady;
   public static long lastNativeLoadTime;
   public static long lastOpenLoadTime;
   // native ad from the mixed chain, shown as an interstitial
   public static NativeAd pendingNativeAd;
   public static boolean mixedLoading;
   public static boolean mixedReady;
   public static long lastMixedLoadTime;
   // type of the ad loaded through the mixed chain: 2 interstitial, 4 native
   public static int readyAdType;
   /**
    * Ordered chain that loadAdAt reads by index; it is replaced at the start of each mixed load.
    */
   public static ArrayList adMixedList = new ArrayList<>();

   /**
    * Returns true only when no purchase is stored, the VPN is connected (state 1) if the flags
    * require it, and today's stored click count is below 5.
    */
   public static boolean canShowAd() {
      boolean vpnRequired = AppFlags.requiresVpnForAds();
      boolean purchased = isPurchased();
      boolean canShow = false;
      if(!purchased && (!vpnRequired || VpnState.state == 1)) {
         ModuleRegistry.registry.getClass();
         int clickCount = 0;
         try {
            clickCount = com.blankj.utilcode.util.SPUtils.getInstance().getInt("key_ad_click", -1);
         } catch (NullPointerException ignored) {}
         int savedDay = 0;
         try {
            savedDay = com.blankj.utilcode.util.SPUtils.getInstance().getInt("key_today", -1);
         } catch (NullPointerException ignored) {}
         // Field 6 is DAY_OF_YEAR, so the limit resets when the day number changes.
         int today = Calendar.getInstance().get(6);
         // With a stored day 120, today 120 and a count of 5 the method returns false; with a
         // stored day 119 it resets and returns true. A stored day of 0 always counts as a new
         // day.
         if(savedDay != 0 && savedDay == today) {
            // daily click limit reached
            if(clickCount >= 5) {
               return canShow;
            }
         } else {
            // New day: the click count is dropped, today is stored, and the rate-us flag is reset
            // to false.
            com.blankj.utilcode.util.SPUtils.getInstance().remove("key_ad_click");
            int currentDay = Calendar.getInstance().get(6);
            com.blankj.utilcode.util.SPUtils.getInstance().put("key_today", currentDay);
            com.blankj.utilcode.util.SPUtils.getInstance().put("key_rate_us", false);
         }
         canShow = true;
      }
      return canShow;
   }

   /**
    * Reads the ad list from the stored JSON, or from the local ad file when none is stored; never
    * returns null.
    */
   public static List getAdMixedConfig() {
      String config = com.blankj.utilcode.util.SPUtils.getInstance().getString("key_ad_config_1");
      String json;
      if(config != null && config.length() != 0) {
         json = config;
      } else {
         json = AdConfig.INSTANCE.readLocalAdFile();
      }

      AdsConfigBean bean;
      // If the stored JSON fails to parse, the local file is parsed instead; a failure there is
      // not caught.
      try {
         bean = (new com.google.gson.Gson()).fromJson(json, AdsConfigBean.class);
      } catch (Exception e) {
         String localJson = AdConfig.INSTANCE.readLocalAdFile();
         bean = (new com.google.gson.Gson()).fromJson(localJson, AdsConfigBean.class);
      }

      AdConfigBean adConfig = bean.getAdConfig();
      List<AdMixed> adMixed;
      if(adConfig != null) {
         adMixed = adConfig.getAdMixed();
         if(adMixed != null) {
            return adMixed;
         }
      }

      // A config without an ad section or an ad list gives an empty list, which makes loadAdAt
      // fail at once.
      adMixed = new ArrayList<>();
      return adMixed;
   }

   public static NativeAd getNativeAd() {
      StringBuilder message = new StringBuilder("!get native ad ");
      message.append(nativeAd);
      Logger.i(message.toString());
      return nativeAd;
   }

   /**
    * True only after a native-only load succeeded and stored its ad.
    */
   public static boolean isNativeReady() {
      return nativeReady && nativeAd != null;
   }

   public static boolean isPurchased() {
      return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("purchase");
   }

   /**
    * Starts a mixed chain load; the listener hears once about the ad that finally loads or about
    * the chain running out.
    */
   public static void loadMixedAds(Context context, AdLoadListener listener) {
      Intrinsics.checkNotNullParameter(context, "context");
      if(!canShowAd()) {
         Logger.i("!native can not load");
         if(listener != null) {
            listener.onFailure();
         }
         return;
      }

      long now = Logger.currentTimeSeconds();
      // Skipped while a load started less than 60 seconds ago or an ad is already ready; in that
      // case the listener is not called at all.
      if((!mixedLoading || now - lastMixedLoadTime > 60L) && !mixedReady) {
         List configs = getAdMixedConfig();
         ArrayList ordered = new ArrayList<>();
         // Native entries are inserted at the front and interstitials appended, other types
         // dropped: [2a, 4a, 4b, 2b] becomes [4b, 4a, 2a, 2b].
         for(AdMixed mixed : (List<AdMixed>)configs) {
            // native ads go first, interstitials after them
            if(mixed.getType() == 4) {
               ordered.add(0, mixed);
               continue;
            }
            if(mixed.getType() == 2) {
               ordered.add(mixed);
            }
         }

         adMixedList = ordered;
         mixedReady = false;
         mixedLoading = true;
         lastMixedLoadTime = now;
         // The callbacks for index 0 carry the chain on from here.
         loadAdAt(context, listener, 0, (LoadAdError)null);
         logLoadStart();
      }
   }

   /**
    * Loads one native ad for inline use, separate from the mixed chain, and answers the listener
    * right away when one is already ready.
    */
   public static void loadNativeAd(Context context, AdLoadListener listener) {
      Intrinsics.checkNotNullParameter(context, "context");
      if(!canShowAd()) {
         if(listener != null) {
            listener.onFailure();
         }
         return;
      }

      if(isNativeReady()) {
         if(listener != null) {
            listener.onSuccess();
         }
         return;
      }

      long now = Logger.currentTimeSeconds();
      // A load that started under 60 seconds ago and is still pending makes this call fail at once
      // instead of starting a second one.
      if((!nativeLoading || now - lastNativeLoadTime > 60L) && !isNativeReady()) {
         lastNativeLoadTime = now;
         // Takes the first config entry of type 1; none found leaves found null.
         Iterator iterator = ((Iterable)getAdMixedConfig()).iterator();
         Object found;
         do {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }
            found = iterator.next();
         } while(((AdMixed)found).getType() != 1);

         AdMixed mixed = (AdMixed)found;
         String key;
         // A missing entry or key falls back to the placeholder unit id.
         if(mixed == null || (key = mixed.getKey()) == null) {
            key = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
         }

         nativeLoading = true;
         Logger.i("!Load ad only native ".concat(key));
         logLoadStart();
         (new AdLoader.Builder(context, key)).forNativeAd(new NativeLoadListener(listener, key)).withAdListener(new NativeAdListener(listener)).build().loadAd((new AdRequest.Builder()).build());
         return;
      }

      // Reached only while another native load is still within its 60-second window.
      if(listener != null) {
         listener.onFailure();
      }
   }

   /**
    * Loads the chain entry at index; each failure callback calls this again with index + 1.
    */
   public static void loadAdAt(Context context, AdLoadListener listener, int index, LoadAdError error) {
      boolean vpnRequired = AppFlags.requiresVpnForAds();
      // When the VPN is required but not connected, the chain stops and both flags clear without
      // calling the listener.
      if(vpnRequired) {
         int state = VpnState.state;
         if(state != 1) {
            StringBuilder message = new StringBuilder("!AdTag is spec ");
            message.append(state);
            Logger.i(message.toString());
            mixedReady = false;
            mixedLoading = false;
            return;
         }
      }

      ArrayList list = adMixedList;
      Intrinsics.checkNotNull(list);
      // An index past the end means every entry failed.
      if(index < list.size()) {
         ArrayList currentList = adMixedList;
         Intrinsics.checkNotNull(currentList);
         AdMixed mixed = (AdMixed)currentList.get(index);
         int type = mixed.getType();
         boolean connected = VpnState.state == 1;
         StringBuilder message = new StringBuilder("!Load ad ");
         message.append(mixed);
         message.append(" ");
         message.append(type);
         message.append(" is Connect ");
         message.append(connected);
         Logger.i(message.toString());
         int adType = mixed.getType();
         // Native entry: the (key, listener) constructor selects mode 1, which stores the ad as
         // pendingNativeAd and marks the mixed slot ready.
         if(adType == 4) {
            String key = mixed.getKey();
            StringBuilder nativeMessage = new StringBuilder("loadNativeAd: ");
            nativeMessage.append(index);
            Log.e("!AdTag", nativeMessage.toString());
            (new AdLoader.Builder(context, key)).forNativeAd(new NativeLoadListener(key, listener)).withAdListener(new NativeRetryListener(index, context, listener, key)).build().loadAd((new AdRequest.Builder()).build());
         } else if(adType == 2) {
            String key = mixed.getKey();
            AdRequest request = (new AdRequest.Builder()).build();
            Intrinsics.checkNotNullExpressionValue(request, "build(...)");
            StringBuilder interstitialMessage = new StringBuilder("loadInterstitialAd: ");
            interstitialMessage.append(index);
            Log.e("!AdTag", interstitialMessage.toString());
            InterstitialAd.load(context, key, request, new InterstitialLoadCallback(listener, context, index));
         }
      } else {
         Log.e("!AdTag", "loadNextAdKey: failed");
         mixedReady = false;
         mixedLoading = false;
         if(listener != null) {
            listener.onFailure();
         }
      }
   }

   /**
    * Loads an app open ad unless one is ready or a load started under 60 seconds ago is still
    * pending.
    */
   public static void loadOpenAd(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if(canShowAd()) {
         long now = Logger.currentTimeSeconds();
         if((!openLoading || now - lastOpenLoadTime > 60L) && !(openReady && appOpenAd != null)) {
            Logger.i("!AdTag open start");
            lastOpenLoadTime = now;
            openLoading = true;
            Iterator iterator = ((Iterable)getAdMixedConfig()).iterator();
            Object found;
            do {
               if(!iterator.hasNext()) {
                  found = null;
                  break;
               }
               found = iterator.next();
            } while(((AdMixed)found).getType() != 3);

            AdMixed mixed = (AdMixed)found;
            String key;
            if(mixed == null || (key = mixed.getKey()) == null) {
               key = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";
            }

            AdRequest request = (new AdRequest.Builder()).build();
            Intrinsics.checkNotNullExpressionValue(request, "build(...)");
            // Loads with the application context from AppContext instead of the activity; it must
            // be set before this call or an exception is thrown.
            Context appContext = AppContext.instance;
            if(appContext == null) {
               Intrinsics.throwUninitializedPropertyAccessException("instance");
               throw null;
            }
            // No listener is passed, so the result only updates appOpenAd, openLoading and
            // openReady.
            AppOpenAd.load(appContext, key, request, 1, new AppOpenLoadCallback((AdLoadListener)null, key));
            logLoadStart();
            return;
         }
      }
   }

   /**
    * Reports a load start with the connection stage and IP; logLoadSuccess builds the same fields
    * plus the ad key.
    */
   public static void logLoadStart() {
      String ip;
      String stage;
      if(VpnState.state == 1) {
         IPAddressBean address = VpnState.ipAddress;
         if(address == null || (ip = address.getIp()) == null) {
            ip = "0.0.0.0";
         }
         stage = "after_connect";
      } else {
         stage = "before_connect";
         ip = "local";
      }

      Context appContext = AppContext.instance;
      if(appContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("instance");
         throw null;
      }
      IpInfoReporter reporter = EventLoggerFactory.get(appContext);
      // For example, before connecting this yields start_get_ad,before_connect,local,AdManager.
      String event = String.format("start_get_ad,%s,%s,%s", Arrays.copyOf(new Object[]{stage, ip, AdManager.class.getSimpleName()}, 3));
      Intrinsics.checkNotNullExpressionValue(event, "format(...)");
      reporter.reportInBackground(3, event);
   }

   public static void logLoadSuccess(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      String ip;
      String stage;
      if(VpnState.state == 1) {
         IPAddressBean address = VpnState.ipAddress;
         if(address == null || (ip = address.getIp()) == null) {
            ip = "0.0.0.0";
         }
         stage = "after_connect";
      } else {
         stage = "before_connect";
         ip = "local";
      }

      Context appContext = AppContext.instance;
      if(appContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("instance");
         throw null;
      }
      IpInfoReporter reporter = EventLoggerFactory.get(appContext);
      String event = String.format("get_ad_success,%s,%s,%s,%s", Arrays.copyOf(new Object[]{stage, ip, AdManager.class.getSimpleName(), key}, 4));
      Intrinsics.checkNotNullExpressionValue(event, "format(...)");
      reporter.reportInBackground(3, event);
   }

   /**
    * Shows the ad held in the mixed slot; autoLoad is passed to the native activity only.
    */
   public static void showMixedAd(boolean autoLoad, Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      StringBuilder message = new StringBuilder("showAd: ");
      message.append(mixedLoading);
      message.append(",");
      message.append(mixedReady);
      Log.d("!AdTag", message.toString());
      // Nothing is shown while a mixed load is running or no ad is ready.
      if(!mixedLoading && mixedReady) {
         int type = readyAdType;
         // A native ad is shown by starting NativeToIntActivity rather than by the SDK.
         if(type == 4) {
            Intent intent = new Intent(activity, NativeToIntActivity.class);
            intent.putExtra("native_to_int_autoload", autoLoad);
            intent.putExtra("style", 0);
            activity.startActivity(intent);
         } else if(type == 2) {
            Logger.i("!Admob ad show int " + interstitialAd);
            InterstitialAd ad = interstitialAd;
            if(ad != null) {
               // The interstitial callback always gets autoLoad true, so showing it starts the
               // next mixed load.
               ad.setFullScreenContentCallback(new FullScreenAdCallback(0, activity, true));
            }

            InterstitialAd shownAd = interstitialAd;
            if(shownAd != null) {
               shownAd.show(activity);
            }
         }
      }

      // Cleared even when nothing was shown, so the ready ad is dropped and a new load is needed.
      mixedReady = false;
   }

   // returns 2 when a mixed ad was shown, 3 for an app open ad, 0 otherwise
   public static int showAvailableAd(Activity context) {
      // The result is 2 whenever mixedReady is set, even if showMixedAd shows nothing because a
      // load is running.
      Intrinsics.checkNotNullParameter(context, "context");
      boolean canShow = canShowAd();
      int result = 0;
      if(canShow) {
         // A ready mixed ad takes priority over a ready app open ad.
         if(mixedReady) {
            Logger.i("!AdTag hasAd");
            showMixedAd(true, context);
            result = 2;
         } else if(openReady && appOpenAd != null) {
            Logger.i("!AdTag hasOpenAd");
            if(openReady && appOpenAd != null) {
               Logger.i("!AdTag !Admob ad show open " + appOpenAd);
               AppOpenAd ad = appOpenAd;
               if(ad != null) {
                  ad.setFullScreenContentCallback(new FullScreenAdCallback(1, context, true));
               }

               AppOpenAd shownAd = appOpenAd;
               if(shownAd != null) {
                  shownAd.show(context);
               }

               // Clearing openReady lets the next loadOpenAd start a fresh load.
               openReady = false;
            }

            result = 3;
         }
      }

      return result;
   }
}
