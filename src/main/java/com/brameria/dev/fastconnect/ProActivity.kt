/*
 * Shows the subscription offers for purchase and the current subscription state. BaseActivity's
 * onCreate calls initViews first. initViews binds the views, registers this screen as a
 * BillingManager purchase listener and wires up the list and buttons. setupListeners runs next and
 * fills the offer list in a coroutine. showProducts gathers every product's offers into items,
 * sorts them by price and preselects the cheapest into billingClient, and tapping a row replaces
 * that selection. onPurchaseResult stores the outcome in SPUtils and updates the status text, and
 * onDestroy removes the listener that initViews added.
 */
package com.brameria.dev.fastconnect

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import app.adapter.ProAdapter

import app.ads.AdManager
import app.ads.InterstitialAdManager
import app.ads.InterstitialEventListener

import appcontext.AppContext

import app.billing.BillingManager
import app.billing.PurchaseListener
import app.action.ProActions
import app.action.ProClickListener
import app.action.ProStartLambda

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as o_2
import com.blankj.utilcode.util.SPUtils
import ui.ScreenHelpers
import com.brameria.dev.fastconnect.base.BaseActivity
import com.ixlanix.advertise.base.widget.decoration.GridLayoutManager
import com.ixlanix.superconnect.R

import runtime.AppFlags.isFeatureEnabled as isEnabledLocalAd

import app.netcheck.RemoteConfigClient

import app.billing.BillingManager as ProDataSource

import app.binding.ProBinding

import decoration.SpacingItemDecoration

import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import ui.ProViewModel

import appcontext.AppContextHolder

class ProActivity : BaseActivity<ProViewModel>(), PurchaseListener {
    lateinit var binding: ProBinding
    /**
     * The offer currently chosen, which stays null until showProducts finds at least one offer.
     */
    @JvmField var billingClient: o_2? = null
    private val adapter: ProAdapter by lazy { ProAdapter() }
    val dataSource: ProDataSource by lazy { ProActions(this, 0).invoke() as ProDataSource }
    val billing get() = dataSource
    @JvmField val items = ArrayList<Any>()

    override fun getLayoutId() = R.layout.activity_pro

    override fun setupListeners() {
        ScreenHelpers.setThrottledClickListener(this, binding.backView) { onBackPressed() }
        // The adapter is given items again once ProStartLambda's invoke has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            ProStartLambda(this@ProActivity).invoke(this)
            adapter.setList(items)
        }
    }

    override fun initViews() {
        BillingManager.addListener(this)
        // The status bar is transparent and the window does not fit system windows, so the layout
        // draws beneath the status bar. statusView is therefore given the system status_bar_height
        // dimension, which keeps the content below it.
        ImmersionBar.with(this).apply {
            barParams.statusBarColor = 0
            fitsSystemWindows(false)
            init()
        }
        binding = ProBinding.bind(rootView)

        val system = Resources.getSystem()
        val statusBarHeight = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
        val lp = binding.statusView.layoutParams as LinearLayout.LayoutParams
        lp.height = statusBarHeight
        binding.statusView.layoutParams = lp

        binding.dataList.adapter = adapter
        binding.dataList.layoutManager = GridLayoutManager()
        binding.dataList.addItemDecoration(SpacingItemDecoration(15, 0))
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
        binding.linkText.text = Html.fromHtml(AppContextHolder.get().getString(R.string.agree_private))
        // A tap replaces the chosen offer with the one at that row; position indexes items, the
        // same list the adapter was given.
        adapter.onItemClick = { position -> billingClient = items[position] as o_2 }
        binding.buyButton.setOnClickListener(ProClickListener(this, 0))
        binding.manageGpButton.setOnClickListener(ProClickListener(this, 1))
    }

    override fun logCode(code: Int) {
        Logger.i("!Pro ${code}")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ads are considered only while key_language_enable is 1, which is also its default when
        // the key is unset; the screen is finished either way.
        if (SPUtils.getInstance().getInt("key_language_enable", 1) == 1) {
            if (RemoteConfigClient.isRussian()) {
                if (InterstitialAdManager.interstitialLoaded && InterstitialAdManager.interstitialAd != null) {
                    if (!AdManager.isInterstitialShowing && InterstitialAdManager.interstitialLoaded && InterstitialAdManager.interstitialAd != null) {
                        // The loaded flag is cleared before showing, so a later back press does
                        // not show the same ad again.
                        InterstitialAdManager.interstitialLoaded = false
                        val ad = InterstitialAdManager.interstitialAd
                        if (ad != null) {
                            ad.setAdEventListener(InterstitialEventListener(true, this))
                            InterstitialAdManager.interstitialLoaded = false
                            ad.show(this)
                        }
                    }
                }
            } else {
                if (AdManager.mixedReady && !AdManager.isInterstitialShowing) {
                    AdManager.showMixedAd(!isEnabledLocalAd(), this)
                }
            }
        }
        finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the addListener call in initViews, so BillingManager keeps no reference to a
        // destroyed screen.
        BillingManager.removeListener(this)
    }

    override fun onPurchaseResult(basePlanId: String, z: Boolean) {
        // A false result is stored too, replacing any earlier true.
        SPUtils.getInstance().put("purchase", z)
        Logger.i("??purchase $z $basePlanId")
        if (z) {
            // An empty plan id keeps the previously stored one, so the label still names the last
            // bought plan. For example, "sub-yearly" gives "<sub> - <year>", and an unknown id
            // leaves the part after the dash empty.
            if (basePlanId.isNotEmpty()) SPUtils.getInstance().put("key_now_buy", basePlanId)
            val now = SPUtils.getInstance().getString("key_now_buy")
            if (now.isNullOrEmpty()) {
                binding.overTimeText.text = AppContext.instance.getString(R.string.sub)
            } else {
                val sub = AppContext.instance.getString(R.string.sub)
                val show = when (now) {
                    "sub-monthly" -> getString(R.string.month)
                    "sub-yearly" -> getString(R.string.year)
                    "sub-weekly" -> getString(R.string.week)
                    else -> ""
                }
                binding.overTimeText.text = "$sub - $show"
            }
        } else {
            // key_now_buy is left in place when the result is not a purchase.
            binding.overTimeText.text = AppContext.instance.getString(R.string.unsub)
        }
    }

    /** Lists the plans of the subscription, cheapest first, and chooses the first. */
    fun showProducts(list: List<ProductDetails>?) {
        // A null list leaves items empty and billingClient null.
        items.clear()
        list?.forEach { details -> details.subscriptionOfferDetails?.let { items.addAll(it) } }
        // Offers are sorted ascending by the micros of their first pricing phase. Offers at
        // 4,990,000 and 29,990,000 order as 4.99 then 29.99, and an offer whose first phase is
        // priced 0 sorts ahead of both.
        items.sortBy { (it as o_2).pricingPhases.pricingPhaseList[0].priceAmountMicros }
        billingClient = items.firstOrNull() as o_2?
        adapter.setList(items)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProActivity::class.java))
        }
    }
}
