package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.netcheck.RemoteConfigClient;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.ui.ad.NativeToIntActivity;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Full-screen ads: the splash ad on a later launch, the ad on return from the background, the
 * Yandex path for Russia, and none when purchased.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FullScreenAdsTest extends BackendTest {
    /** Set when a full-screen ad of AdMob (AdManager) or Yandex (InterstitialAdManager) was on screen. */
    private boolean admobShown;
    /**
     * JUnit builds a new instance for each test, so both flags start false in every test.
     */
    private boolean yandexShown;

    /**
     * Makes each test a later launch. Prefs are cleared, key_guide is set and key_pro_today is set
     * to today's day of year, and every test here expects the splash to end on MainActivity.
     */
    @Before
    public void laterLaunch() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("key_guide", true);
        SPUtils.getInstance().put("key_pro_today", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // These AdManager fields are static and outlive a test. They are reset so that no ad from
        // an earlier test counts as ready, loading, showing or awaiting close.
        AdManager.mixedReady = false;
        AdManager.mixedLoading = false;
        AdManager.closeListener = null;
        AdManager.isInterstitialShowing = false;
        MyApp.inBackground = false;
    }

    @After
    public void clearPurchases() {
        // Runs after every test so that the purchase in purchaseShowsNoAd does not turn ads off in
        // the tests that follow.
        BillingClient.testPurchases();
    }

    /** The app reads the country once per process: another graphics mode gives this test its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRussianLaunchShowsTheYandexSplashAd() throws Exception {
        SPUtils.getInstance().put("key_country", "ru");
        // This guard fails if this sandbox had already read another country, in which case the
        // Yandex path would not be exercised.
        assertTrue(RemoteConfigClient.isRussian());

        Intent next = startSplash();

        assertTrue(yandexShown);
        assertFalse(admobShown);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheSplashAdThenTheMainScreen() throws Exception {
        Intent next = startSplash();

        assertTrue(admobShown);
        assertFalse(AdManager.isInterstitialShowing);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returnFromBackgroundShowsTheAdOverALoadingScreen() throws Exception {
        Activity loading = backFromBackground();
        step(loading::isFinishing);

        assertTrue(admobShown);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void nativeAdOfTheMixedChainShowsFullScreenUntilSkipped() throws Exception {
        // The stored ad config holds a mixed chain with only the admob_native entry, so the return
        // from the background has to open NativeToIntActivity.
        SPUtils.getInstance().put("key_ad_config_1", "{\"adConfig\":{\"adMixed\":[{\"type\":4,\"key\":\"native-full\",\"name\":\"admob_native\"}]}}");
        Activity loading = backFromBackground();
        Intent[] open = new Intent[1];
        // A one-element array, because the lambda may only capture effectively final locals.
        step(() -> (open[0] = Shadows.shadowOf(loading).getNextStartedActivity()) != null);
        assertEquals(NativeToIntActivity.class.getName(), open[0].getComponent().getClassName());

        NativeToIntActivity full = Robolectric.buildActivity(NativeToIntActivity.class, open[0]).setup().get();
        TextView skip = full.findViewById(R.id.tv_skip);
        // The skip label is read only after four seconds of looper time, and by then it must show
        // ad_skip_ads_msg.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(full.getString(R.string.ad_skip_ads_msg), skip.getText().toString());
        skip.performClick();
        step(loading::isFinishing);

        assertTrue(full.isFinishing());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void purchaseShowsNoAd() throws Exception {
        BillingClient.testPurchases(new Purchase("{\"productId\":\"premium_member\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":true}", ""));

        Intent next = startSplash();

        assertFalse(admobShown || yandexShown);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The main screen preloads the mixed ad, goes to the background and comes back. */
    private Activity backFromBackground() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Backgrounding only after the mixed ad is ready. The wait gives up after 3000 tasks
        // without failing, and the assert on the started screen then catches it.
        step(() -> AdManager.mixedReady);
        // Stopping and then starting the same controller is the return from the background, and it
        // must start LoadingAdActivity.
        main.pause().stop();
        main.start();
        Intent loading = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoadingAdActivity.class.getName(), loading.getComponent().getClassName());
        // The loading screen is built from the started intent, so it receives the extras the main
        // screen put on it.
        return Robolectric.buildActivity(LoadingAdActivity.class, loading).setup().get();
    }

    /** Starts the splash and runs it until it opens the next screen. */
    private Intent startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        step(() -> {
            // The notification permission request (no component) is passed over.
            Intent started = Shadows.shadowOf(splash).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        });
        // step returns quietly when it runs out of tasks, so a splash that never moves on fails
        // here.
        assertNotNull(next[0]);
        return next[0];
    }

    /**
     * Runs the main looper one task at a time until done, noting whether a full-screen ad is on
     * screen between tasks (a shown ad is dismissed by a later task). The app's IO threads get real
     * time between tasks.
     */
    private void step(BooleanSupplier done) throws Exception {
        // At most 3000 tasks, each followed by at least 5 ms of sleep, so a wait that never ends
        // costs at least 15 s before returning without an error.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
            // The flags are combined with |=, so a single sighting between tasks is enough.
            admobShown |= AdManager.isInterstitialShowing;
            yandexShown |= InterstitialAdManager.adShowing;
        }
    }
}
