/*
 * Checks native ad slots under Robolectric by building real screens, draining the main looper,
 * then reading the slot's views and the static state of the ad managers. The before-method clears
 * ad state held in static fields and the after-method empties the billing purchase list, so each
 * test starts unpaid with no ad held. One group covers the legacy full-screen native ad: loadedAd
 * loads an AdvanceAd, caches it and adds it to admanager.AdManager.adList, then fullNativeAd opens
 * FullNativeAdActivity with that ad's placement id. The other group reaches a slot through
 * settingsSlot (main screen, then Settings) or the exit sheet, and checks which container shows
 * and that the shimmer has stopped.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import ads.AdCache;
import app.ads.AdManager;
import com.brameria.dev.fastconnect.ad.FullNativeAdActivity;
import com.brameria.dev.fastconnect.beans.ad.AdvanceAd;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Native ad slots: filled on the AdMob and the Yandex path, hidden on a failed load, none when purchased; the legacy full-screen native ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    @Before
    public void noAdHeld() {
        // The ad managers keep their ad in static fields, which outlive a test.
        AdManager.nativeAd = null;
        AdManager.nativeReady = false;
        AdManager.nativeLoading = false;
        // The same guide flag FullScreenAdsTest sets for a later launch, so the main screen built
        // in these tests opens without the first-launch path.
        SPUtils.getInstance().put("key_guide", true);
        // Drops any stored "purchase" entry; only purchasedShowsNoAd makes the app paid, and it
        // does so through billing.
        SPUtils.getInstance().remove("purchase");
    }

    @After
    public void clearPurchases() {
        // Called with no purchases, so the purchase set in purchasedShowsNoAd does not carry into
        // later tests.
        BillingClient.testPurchases();
    }

    /** The legacy full-screen native ad: none without an adId; the loaded cached ad of the id is bound, skip closes. */
    @Test
    public void theFullNativeAdScreenShowsTheCachedAdOfItsPlacement() {
        // Built with no intent extras, so there is no adId and the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(FullNativeAdActivity.class).setup().get().isFinishing());

        // loadedAd has already put the ad in adList, which is where the screen looks it up by its
        // id.
        FullNativeAdActivity screen = fullNativeAd(loadedAd("local-admob-native"));

        assertFalse(screen.isFinishing());
        ViewGroup container = screen.findViewById(R.id.ad_native_container);
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        // The cached ad is taken out of AdCache once it is bound, so after display the cache is
        // empty.
        assertTrue(AdCache.INSTANCE.getCacheAds().isEmpty());
        // The skip control lies inside the bound ad layout, so finding it there also shows that
        // the ad was inflated.
        container.findViewById(R.id.tv_skip).performClick();
        assertTrue(screen.isFinishing());
    }

    /** An ad served through Facebook mediation shows on its own layout, its call to action bound. */
    @Test
    public void theFullNativeAdScreenShowsAFacebookMediatedAd() {
        AdvanceAd ad = loadedAd("local-admob-native-fan");
        // A NativeAd subclass whose response info reports the Facebook mediation adapter class;
        // the screen picks the layout from that class name, and the headline and other assets stay
        // unset.
        ad.setAdItem(new NativeAd(null) {
            @Override
            public ResponseInfo getResponseInfo() {
                return new ResponseInfo() {
                    @Override
                    public String getMediationAdapterClassName() {
                        return "com.google.ads.mediation.facebook.FacebookMediationAdapter";
                    }
                };
            }
        });

        FullNativeAdActivity screen = fullNativeAd(ad);
        assertFalse(screen.isFinishing());
        // The call-to-action view read here belongs to the mediated layout, and "Open" shows that
        // the CTA was bound.
        assertEquals("Open", ((TextView) screen.findViewById(R.id.ad_native_call_to_action)).getText().toString());
    }

    @Test
    public void anAdvanceAdIsLoadingUntilItsRequestIsAnswered() {
        AdvanceAd ad = new AdvanceAd();
        ad.setAdPlacementId("local-admob-native");
        ad.loadAd();
        // Loading is true as soon as the request goes out, and the answer is delivered as a
        // main-looper task.
        assertTrue(ad.isLoading());
        // idle() runs every pending main task, which includes the load callback that clears the
        // loading flag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isLoading());
    }

    /** A legacy native ad of the given placement id, loaded and cached. */
    private static AdvanceAd loadedAd(String id) {
        AdvanceAd ad = new AdvanceAd();
        ad.setAdPlacementId(id);
        ad.setAdPlace("admob_native");
        // Cache time is now, so the ad has not aged when the screen reads it.
        ad.setCacheTime(System.currentTimeMillis());
        ad.loadAd();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This is admanager.AdManager, a different class from the imported app.ads.AdManager, and
        // its adList is the one FullNativeAdActivity searches.
        admanager.AdManager.adList.add(ad);
        return ad;
    }

    private static FullNativeAdActivity fullNativeAd(AdvanceAd ad) {
        // The adId extra carries the placement id, so two ads with different ids lead to different
        // cached ads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FullNativeAdActivity.class).putExtra("adId", ad.getAdPlacementId());
        return Robolectric.buildActivity(FullNativeAdActivity.class, open).setup().get();
    }

    @Test
    public void theSettingsScreenShowsTheAdMobAd() {
        View slot = settingsSlot();

        ViewGroup admob = slot.findViewById(R.id.flAdContainer);
        // On the AdMob path only flAdContainer is shown, with the loaded headline and body; the
        // Yandex container stays hidden.
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals("Test ad", ((TextView) admob.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("A blank ad from the ad stand-in", ((TextView) admob.findViewById(R.id.ad_body)).getText().toString());
        assertEquals(View.GONE, slot.findViewById(R.id.yandexContainer).getVisibility());
        assertShimmerStopped(slot);
    }

    // The country is read once per process; a second graphics mode gives this test its own
    // sandbox, so it reads "ru" afresh.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inRussiaTheSettingsScreenShowsTheYandexAd() {
        // Set before the main screen is built, so the country check returns true and the slot uses
        // the Yandex container.
        SPUtils.getInstance().put("key_country", "ru");
        View slot = settingsSlot();

        ViewGroup yandex = slot.findViewById(R.id.yandexContainer);
        assertEquals(View.VISIBLE, yandex.getVisibility());
        // Yandex ads bind their title into tv_title, not the AdMob headline view.
        assertEquals("Test ad", ((TextView) yandex.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, slot.findViewById(R.id.flAdContainer).getVisibility());
        assertShimmerStopped(slot);
    }

    @Test
    public void aFailedLoadHidesTheExitSheetSlot() {
        // A fetched ad config whose native ad unit has no id: the ad SDK refuses the request.
        SPUtils.getInstance().put("key_ad_config_1", "{\"adConfig\":{\"adMixed\":[{\"type\":1,\"key\":\"\",\"name\":\"native\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The back press opens the exit sheet, a DialogFragment tagged "exit" that holds its own
        // native slot.
        main.onBackPressed();
        idle();

        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit");
        View slot = sheet.getDialog().findViewById(R.id.native_view);
        ViewGroup admob = slot.findViewById(R.id.flAdContainer);
        // After the refused request the container is hidden and empty, and the ready flag stays
        // false, so no earlier ad is shown.
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(0, admob.getChildCount());
        assertShimmerStopped(slot);
        assertFalse(AdManager.isNativeReady());
    }

    @Test
    public void purchasedShowsNoAd() throws Exception {
        BillingClient.testPurchases(new Purchase("{\"productId\":\"premium_member\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":true}", ""));
        // Building ProActivity runs the billing query that finds the purchase above; idle() then
        // lets its callbacks mark the app as purchased.
        Robolectric.buildActivity(ProActivity.class).setup();
        idle();
        assertTrue(AdManager.isPurchased());

        View slot = settingsSlot();

        // A paid user sees nothing: the shimmer, both containers and any held native ad are all
        // absent, so no load was started.
        assertEquals(View.GONE, slot.findViewById(R.id.shimmer).getVisibility());
        assertEquals(View.GONE, slot.findViewById(R.id.flAdContainer).getVisibility());
        assertEquals(0, ((ViewGroup) slot.findViewById(R.id.flAdContainer)).getChildCount());
        assertEquals(View.GONE, slot.findViewById(R.id.yandexContainer).getVisibility());
        assertNull(AdManager.nativeAd);
    }

    /** Opens Settings from the main screen's drawer entry and returns its native ad slot. */
    private static View settingsSlot() {
        // The clicked drawer entry starts Settings through main; its started intent is replayed
        // into a new SettingActivity, which gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.lt_setting).performClick();
        idle();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        idle();
        return settings.findViewById(R.id.native_view);
    }

    private static void assertShimmerStopped(View slot) {
        ShimmerFrameLayout shimmer = slot.findViewById(R.id.shimmer);
        assertEquals(View.GONE, shimmer.getVisibility());
        // The shimmer must be both hidden and stopped; a hidden shimmer that is still started
        // would pass the first check.
        assertFalse(shimmer.isShimmerStarted());
    }

    private static void idle() {
        // Advances simulated time by one second, running the tasks due within it, including
        // delayed ones.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
