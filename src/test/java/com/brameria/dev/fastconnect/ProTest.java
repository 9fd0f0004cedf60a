/*
 * Checks the Pro screen's billing flow: the plan list and subscription text it shows, and how a
 * purchase affects AdManager's ad flags. Purchases come from BillingClient.testPurchases, which
 * the after-method resets to none so each test starts unpaid. Screens are driven through idle(),
 * which runs five seconds of simulated main-looper time so chained billing callbacks finish before
 * the asserts.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Pro: the plans from billing, subscribing unpaid, and a purchase turning ads off. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {

    @After
    public void clearPurchases() {
        BillingClient.testPurchases();
    }

    @Test
    public void thePlansShowAndSubscribingUnpaidBuysNothing() {
        // The Pro screen is opened the way the user would, through the main screen's iv_vip button
        // and the intent it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_vip).performClick();
        idle();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, open).setup().get();
        idle();

        // Three plans come back from billing, and the over-time text reads "unsub" because no
        // purchase exists.
        assertEquals(3, ((RecyclerView) pro.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        assertEquals(pro.getString(R.string.unsub), ((TextView) pro.findViewById(R.id.tv_over_time)).getText().toString());

        // With an empty purchase list, tapping buy ends without a purchase, so isPurchased stays
        // false.
        pro.findViewById(R.id.tv_buy).performClick();
        idle();
        assertFalse(AdManager.isPurchased());
    }

    @Test
    public void aPurchaseInTheStoreIsAcknowledgedAndTurnsAdsOff() throws Exception {
        // Marked unacknowledged, so the screen has to acknowledge the purchase in the store before
        // it counts.
        BillingClient.testPurchases(new Purchase("{\"productId\":\"premium_member\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}", ""));

        ProActivity pro = Robolectric.buildActivity(ProActivity.class).setup().get();
        idle();

        assertTrue(AdManager.isPurchased());
        assertEquals(pro.getString(R.string.sub), ((TextView) pro.findViewById(R.id.tv_over_time)).getText().toString());
        // Once paid, canShowAd is false, which is the check other screens use to skip ads.
        assertFalse(AdManager.canShowAd());
    }

    private static void idle() {
        // Five one-second rounds give billing chains that post further delayed tasks time to
        // finish; one round would stop after the first step.
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
