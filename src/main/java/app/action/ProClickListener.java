/*
 * Handles the buttons of a ProActivity by kind. Kind 0 starts a subscription purchase for the
 * offer held in the activity's billingClient field, kind 1 opens the store's subscription
 * management page, and any other kind opens the privacy policy page. A purchase goes ahead only if
 * an offer is selected and its base plan is not in the manager's acknowledgedTokens. It then
 * searches the manager's productList for products carrying that plan, builds billing parameters
 * and posts the billing flow to the main thread. Errors while building parameters or starting an
 * intent are caught and dropped.
 */
package app.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.brameria.dev.fastconnect.ProActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.billing.BillingManager;
import analytics.EventLoggerFactory;
import logging.Logger;

public final class ProClickListener implements View.OnClickListener {
    public final int kind;
    public final ProActivity activity;

    public ProClickListener(ProActivity proActivity, int kind) {
        this.kind = kind;
        this.activity = proActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ProActivity proActivity = this.activity;
        switch (kind) {
            case 0:
                // With no offer selected, the click does nothing, and no event is reported either.
                if (proActivity.billingClient != null) {
                    BillingManager billingManager = proActivity.getDataSource();
                    ProductDetails.SubscriptionOfferDetails offer = proActivity.billingClient;
                    String basePlanId = offer.getBasePlanId();
                    // Plans that are already owned are not bought again.
                    if (!billingManager.acknowledgedTokens.contains(basePlanId)) {
                        StringBuilder sb = new StringBuilder("!product ");
                        offer = proActivity.billingClient;
                        sb.append(offer.getBasePlanId());
                        Logger.i(sb.toString());
                        // The selected offer supplies both the base plan id, which is stored on
                        // the manager as productId, and the offer token that later goes into the
                        // billing parameters.
                        BillingManager purchaseManager = proActivity.getDataSource();
                        ProductDetails.SubscriptionOfferDetails selectedOffer = proActivity.billingClient;
                        String basePlanId2 = selectedOffer.getBasePlanId();
                        ProductDetails.SubscriptionOfferDetails tokenOffer = proActivity.billingClient;
                        String offerToken = tokenOffer.getOfferToken();
                        purchaseManager.productId = basePlanId2;
                        // A null productList skips the search, but the start-buy event below is
                        // still reported.
                        List list = purchaseManager.productList;
                        if (list != null) {
                            // Products without subscription offers are filtered out first, so the
                            // inner search only sees subscriptions.
                            ArrayList arrayList = new ArrayList();
                            for (Object obj : list) {
                                if (((ProductDetails) obj).getSubscriptionOfferDetails() != null) {
                                    arrayList.add(obj);
                                }
                            }
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ProductDetails productDetails = (ProductDetails) it.next();
                                List offers = productDetails.getSubscriptionOfferDetails();
                                ProductDetails.SubscriptionOfferDetails matchingOffer = null;
                                // Finds the first offer whose base plan equals the selected one.
                                // For example, with the selected plan "monthly" and offers
                                // [weekly, monthly], the second offer matches and the loop stops.
                                if (offers != null) {
                                    Iterator offerIterator = offers.iterator();
                                    while (true) {
                                        if (!offerIterator.hasNext()) {
                                            break;
                                        }
                                        Object next = offerIterator.next();
                                        if (Objects.equals(((ProductDetails.SubscriptionOfferDetails) next).getBasePlanId(), basePlanId2)) {
                                            matchingOffer = (ProductDetails.SubscriptionOfferDetails) next;
                                            break;
                                        }
                                    }
                                }
                                // The token set here comes from the selected offer, not from
                                // matchingOffer, which only shows that the product carries the
                                // plan. The outer loop keeps going, so each product with a
                                // matching plan builds and posts its own flow.
                                if (matchingOffer != null) {
                                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    paramsBuilder.setProductDetails(productDetails);
                                    paramsBuilder.setOfferToken(offerToken);
                                    List list2 = Collections.singletonList(paramsBuilder.build());
                                    try {
                                        // If a previous purchase exists, its token is passed as
                                        // the old purchase, which makes the flow a subscription
                                        // update. Otherwise only the product parameters are set.
                                        Purchase purchase = purchaseManager.lastPurchase;
                                        BillingFlowParams.SubscriptionUpdateParams updateParams = null;
                                        if (purchase != null) {
                                            BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                                            updateBuilder.setOldPurchaseToken(purchase.getPurchaseToken());
                                            updateParams = updateBuilder.build();
                                        }
                                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                        flowBuilder.setProductDetailsParamsList(list2);
                                        if (updateParams != null) {
                                            flowBuilder.setSubscriptionUpdateParams(updateParams);
                                        }
                                        BillingFlowParams flowParams = flowBuilder.build();
                                        // Posting to the main looper runs launchBillingFlow on the
                                        // UI thread after this click handler has returned.
                                        new Handler(Looper.getMainLooper()).post(() -> purchaseManager.launchBillingFlow(proActivity, flowParams));
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // Reported on every click that passed the ownership check, whether or not
                        // a matching product was found or a flow was posted.
                        EventLoggerFactory.get(proActivity).reportInBackground(3, "event_start_buy");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Starting the view intent can fail, for example with ActivityNotFoundException
                // when no app handles it. The exception is swallowed and the click has no effect.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
                    proActivity.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    // Follows the same pattern as the subscriptions page: a view intent whose
                    // failure is silently dropped.
                    Intent policyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/privacy"));
                    proActivity.startActivity(policyIntent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
