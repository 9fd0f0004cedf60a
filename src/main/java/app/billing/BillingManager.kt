/*
 * Wraps the Play Billing client for one subscription product. prepare() opens the connection, and
 * onBillingSetupFinished then either retries after a growing delay or fetches the product details
 * and the owned subscriptions. Purchases from that query and from launchBillingFlow both pass
 * through handlePurchases, which acknowledges new ones and records acknowledged ones in
 * acknowledgedTokens and lastPurchase. Outcomes reach screens through the companion
 * ListenerRegistry, keyed by productId, while product details are cached in productList and handed
 * to callback.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics.EventLoggerFactory
import appcontext.AppContextHolder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.base.BaseActivity
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class BillingManager(
    val activity: BaseActivity<*>,
    private val scope: androidx.lifecycle.LifecycleCoroutineScope
) : PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {

    /**
     * Filled from the details query on the main looper; null until the first answer arrives.
     */
    @JvmField var productList: List<ProductDetails>? = null

    /**
     * Passed unchanged to listeners and buy events; empty until a caller sets it.
     */
    @JvmField var productId = ""

    private val initialDelayMs = 1000L
    private val maxDelayMs = 15 * 60_000L
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Current reconnect wait: doubled after each failed setup up to maxDelayMs, and reset to
     * initialDelayMs on success.
     */
    private var retryDelayMs = initialDelayMs

    var initialized = false
    /**
     * Invoked on the thread the billing library answers on, not posted to the main looper.
     */
    var callback: ((BillingResult, List<ProductDetails>) -> Any?)? = null

    @JvmField var lastPurchase: Purchase? = null

    /**
     * Built on first use; this instance receives purchase updates, and pending purchases are
     * allowed for one-time products and prepaid plans.
     */
    private val billingClientLazy = lazy {
        BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()
    }

    private val billingClient by billingClientLazy

    /**
     * Holds product IDs, not purchase tokens, of purchases that are both purchased and
     * acknowledged; being a set, repeats collapse.
     */
    @JvmField val acknowledgedTokens = mutableSetOf<String>()

    /**
     * Only PURCHASED entries are acted on; pending and other states are skipped. A null or empty
     * list leaves hasPurchase false, so listeners are told the plan is not bought.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        var hasPurchase = false
        purchases?.forEach { purchase ->
            val purchaseState = purchase.purchaseState
            when (purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (purchase.isAcknowledged) {
                        rememberPurchase(purchase)
                        hasPurchase = true
                        Logger.i(" has Purchase 3 true ${purchase.originalJson}")
                        ListenerRegistry.updateState(productId, true)
                    } else {
                        // Acknowledgement suspends, so it runs in the lifecycle scope and is
                        // cancelled with the activity's lifecycle.
                        scope.launch {
                            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            val result = billingClient.acknowledgePurchase(acknowledgeParams)
                            // On failure listeners get onStateChanged(0), and the purchase is
                            // neither remembered nor reported as bought.
                            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                                Logger.i("Error acknowledging purchase: $purchase")
                                scope.launch {
                                    ListenerRegistry.listeners.forEach { it.onStateChanged(0) }
                                }
                                return@launch
                            }
                            scope.launch {
                                rememberPurchase(purchase)
                                hasPurchase = true
                                Logger.i(" has Purchase 2 true - ${purchase.purchaseToken}")
                                ListenerRegistry.updateState(productId, true)

                                // The preference reads false until set, so the first-buy event is
                                // logged only once per app storage.
                                if (!SPUtils.getInstance().getBoolean("key_first_buy")) {
                                    SPUtils.getInstance().put("key_first_buy", true)
                                    EventLoggerFactory.get(AppContextHolder.get())
                                        .logEvent("event_first_buy", null)
                                }
                            }
                        }
                    }
                }
                else -> {
                    // purchaseState = Pending
                }
            }
        }

        with(" has Purchase 1 $hasPurchase") {
            Logger.i(this)
        }
        // Only a false outcome is sent here; true outcomes were sent per purchase above.
        if (!hasPurchase) {
            scope.launch {
                ListenerRegistry.updateState(productId, false)
            }
        }
    }

    /**
     * Requests the single subscription product; the answer arrives in the lambda below.
     */
    private fun queryProductDetails() {
        val productList = mutableListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_member")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
            billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
                Handler(Looper.getMainLooper()).post {
                    // Posted to the main looper, so the field may still hold the old value when
                    // callback runs just below.
                    this.productList = productDetailsList
                }
                // productList here is the local request list, which shadows the field.
                Logger.i("queryProductDetailsResult: $result ${productList.joinToString { "," }} ${productDetailsList.size}")
                callback?.invoke(result, productDetailsList)
            }
    }

    /**
     * Receives the outcome of launchBillingFlow and other purchase updates, since this object is
     * the client's listener.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    handlePurchases(purchases)
                    EventLoggerFactory.get(AppContextHolder.get())
                        .reportInBackground(3, String.format("event_buy_success,%s", productId))
                    with("Purchase!") {
                        Logger.i(this)
                    }
                    Handler(Looper.getMainLooper()).post {
                        With.toastSubscribeSuccess()
                    }
                    // Re-fetches product details, which updates productList and calls callback
                    // again.
                    queryProductDetails()
                } else {
                    with("Null Purchase List Returned from OK response!") {
                        Logger.i(this)
                    }
                    EventLoggerFactory.get(AppContextHolder.get())
                        .reportInBackground(3, String.format("event_buy_fail,%s", productId))
                }
            }
            // Cancellation, already-owned and developer errors are only logged; listeners are not
            // told.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                with("onPurchasesUpdated: User canceled the purchase") {
                    Logger.i(this)
                }

            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                with("onPurchasesUpdated: The user already owns this item") {
                    Logger.i(this)
                }
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                with(
                    "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys."
                ) {
                    Logger.i(this)
                }
            }
            else -> {
                with("BillingResult [" + billingResult.responseCode + "]: " + billingResult.debugMessage) {
                    Logger.i(this)
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val log = "onBillingSetupFinished: " + billingResult.responseCode + " " + billingResult.debugMessage
        Logger.ensureInit()
        Logger.sink.log(Log.WARN, log)
        val code = billingResult.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            // Resetting here means a later failed setup starts again from one second.
            retryDelayMs = initialDelayMs
            scope.launch{
                queryProductDetails()
                queryPurchases()
                Logger.i("queryProductDetails")
            }
        } else {
            // Example: failures wait 1 s, 2 s, 4 s and so on, since the delay doubles after each
            // attempt; ten doublings would give 1,024,000 ms, so it is capped at 900,000 ms.
            scope.launch(Dispatchers.Main) {
                delay(retryDelayMs)
                billingClient.startConnection(this@BillingManager)
                retryDelayMs = min(retryDelayMs * 2, maxDelayMs)
            }
        }
    }

    /**
     * Only logged; nothing here starts a new connection.
     */
    override fun onBillingServiceDisconnected() {
        Logger.i("onBillingServiceDisconnected")
    }


    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {
    }

    /**
     * Uses the suspending extension, so it must run in a coroutine; only subscriptions are
     * queried. A failed query gives listeners onStateChanged(3) instead of a purchase result.
     */
    private suspend fun queryPurchases() {
        val result = billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build())
        Logger.i("purchase ${result.billingResult.responseCode}")
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(result.purchasesList)
        } else {
            ListenerRegistry.listeners.forEach { it.onStateChanged(3) }
        }
    }

    /** Connects to the store; the plans and the purchases are queried once it answers. */
    fun prepare() {
        billingClient.startConnection(this)
    }

    /**
     * Starts a fresh connection, which on success queries details and purchases again.
     */
    fun refresh() = prepare()

    /**
     * The purchase outcome arrives later in onPurchasesUpdated; the returned result only says
     * whether the flow could start.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    /**
     * Records each product ID of the purchase only when it is purchased and acknowledged, and
     * makes it lastPurchase.
     */
    private fun rememberPurchase(purchase: Purchase) {
        purchase.products.forEach { product ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                acknowledgedTokens.add(product)
                lastPurchase = purchase
                Logger.i("setPurchase $purchase")
            }
        }
    }

    /** The purchase listeners of the live screens. */
    companion object ListenerRegistry {
        @JvmField
        val listeners = mutableListOf<PurchaseListener>()

        @JvmStatic
        fun register(listener: PurchaseListener) {
            // Duplicates are skipped, so a listener registered twice is still called once per
            // update.
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        @JvmStatic
        fun unregister(listener: PurchaseListener) {
            listeners.remove(listener)
        }

        /**
         * Alias of register; removeListener likewise calls unregister.
         */
        @JvmStatic
        fun addListener(listener: PurchaseListener) = register(listener)

        @JvmStatic
        fun removeListener(listener: PurchaseListener) = unregister(listener)

        /** Tells every listener whether the plan is bought. */
        @JvmStatic
        fun updateState(basePlanId: String, purchased: Boolean) {
            // Iterates a copy, so a listener may register or unregister during the call without
            // breaking the loop.
            listeners.toList().forEach { it.onPurchaseResult(basePlanId, purchased) }
        }
    }
}
