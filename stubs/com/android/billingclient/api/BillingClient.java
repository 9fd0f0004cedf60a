// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A billing client for a store that sells this app's one subscription, "premium_member", with the
 * base plans sub-weekly, sub-monthly and sub-yearly. Nobody has paid: the purchases are empty and a
 * purchase flow ends cancelled, unless a test sets purchases with {@link #testPurchases}. Every
 * answer arrives on the main looper, after the call returns.
 */
public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The store's catalogue. */
    private static final List<ProductDetails> CATALOGUE = Collections.singletonList(
            new ProductDetails("premium_member", ProductType.SUBS, Arrays.asList(
                    plan("sub-weekly", 1_990_000L, "$1.99"),
                    plan("sub-monthly", 5_990_000L, "$5.99"),
                    plan("sub-yearly", 39_990_000L, "$39.99"))));

    /** What the user owns; only a test puts anything here. */
    private static final List<Purchase> purchases = new ArrayList<>();

    /** For tests: the purchases the store holds from now on (none clears them). */
    public static synchronized void testPurchases(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    private static ProductDetails.SubscriptionOfferDetails plan(String basePlanId, long micros, String price) {
        return new ProductDetails.SubscriptionOfferDetails(basePlanId, "premium_member:" + basePlanId,
                new ProductDetails.PricingPhases(Collections.singletonList(new ProductDetails.PricingPhase(micros, price))));
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        /**
         * The pending purchases params are never checked, unlike Play Billing, whose build throws
         * when pending purchases for one-time products were not enabled.
         */
        public BillingClient build() {
            if (context == null || listener == null) {
                throw new IllegalArgumentException("Please provide a valid Context and PurchasesUpdatedListener.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    /**
     * Setup always ends OK, and the state listener never hears of a disconnect, unlike Play
     * Billing, which binds to the Play Store service and can report failure or lose the
     * connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!connected) {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
                return;
            }
            // Products come only from the fixed catalogue, unlike Play Billing, which asks the
            // store for the products set up for the app.
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product asked : params.productList) {
                for (ProductDetails details : CATALOGUE) {
                    if (details.getProductId().equals(asked.productId) && details.getProductType().equals(asked.productType)) {
                        found.add(details);
                    }
                }
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mainHandler.post(() -> {
            if (!connected) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<Purchase> owned = new ArrayList<>();
            for (Purchase purchase : ownedPurchases()) {
                for (String productId : purchase.getProducts()) {
                    if (params.productType.equals(typeOf(productId))) {
                        owned.add(purchase);
                        break;
                    }
                }
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> {
            if (!connected) {
                listener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            boolean found = false;
            synchronized (BillingClient.class) {
                for (int i = 0; i < purchases.size(); i++) {
                    if (purchases.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                        purchases.set(i, purchases.get(i).acknowledged());
                        found = true;
                    }
                }
            }
            listener.onAcknowledgePurchaseResponse(found
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token."));
        });
    }

    /**
     * Opens the purchase flow. Nobody pays here, so the flow ends cancelled, unless a test has set
     * a purchase of one of the products asked for: then the flow hands that purchase over.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens: the activity and any subscription update params are ignored,
        // unlike Play Billing, which shows the store's flow over the activity.
        if (!connected) {
            return disconnected();
        }
        List<String> asked = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            if (p.productDetails == null || !hasOffer(p.productDetails, p.offerToken)) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid product or offer token.");
            }
            asked.add(p.productDetails.getProductId());
        }
        if (asked.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : ownedPurchases()) {
            if (!Collections.disjoint(purchase.getProducts(), asked)) {
                bought.add(purchase);
            }
        }
        mainHandler.post(() -> {
            if (bought.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(purchases);
    }

    private static String typeOf(String productId) {
        for (ProductDetails details : CATALOGUE) {
            if (details.getProductId().equals(productId)) {
                return details.getProductType();
            }
        }
        return null;
    }

    private static boolean hasOffer(ProductDetails details, String offerToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null) {
            return false;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }
}
