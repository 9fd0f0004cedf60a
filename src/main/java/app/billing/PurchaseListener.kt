package app.billing

/**
 * Hears the purchase state that [BillingManager] finds; register with [BillingManager.register].
 * The screens name the two calls differently, so each overrides the names it uses: a result comes
 * as [onPurchaseResult] (or [onPlanPurchased]), a state code (0 acknowledge failed, 3 query failed)
 * as [onStateChanged] (or [logCode], [onLoadState], [onResultCode], [PurchaseErrorListener.onPurchaseError]).
 */
interface PurchaseListener {
    fun onPurchaseResult(basePlanId: String, purchased: Boolean) = onPlanPurchased(basePlanId, purchased)

    fun onPlanPurchased(basePlanId: String, purchased: Boolean) {}

    fun onStateChanged(code: Int) {
        logCode(code)
        onLoadState(code)
        onResultCode(code)
        if (this is PurchaseErrorListener) onPurchaseError(code)
    }

    fun logCode(code: Int) {}

    fun onLoadState(state: Int) {}

    fun onResultCode(code: Int) {}
}

/** Hears the state codes of [PurchaseListener.onStateChanged]. */
interface PurchaseErrorListener {
    fun onPurchaseError(error: Int)
}
