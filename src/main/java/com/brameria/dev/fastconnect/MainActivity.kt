/*
 * Runs the main VPN screen. Setup wires each view to a MainActivityAction chosen by an integer
 * selector, observes the shared MainViewModel, registers the view model's broadcast receiver,
 * sends a broadcast to the service, and restores the saved server label from SPUtils. initViews
 * registers this activity as a billing listener and sets up GameAnalytics; onDestroy removes the
 * listener and drops pending handler work. onActivityResult handles two request codes: 3 takes a
 * chosen country and service id, and 2 either starts NutsVPNService directly or opens
 * ConnectingActivity and runs MainConnectCoroutine. onResume decides whether to show the rate-us
 * dialog, loads or shows ads, and runs the announcement task.
 */
package com.brameria.dev.fastconnect

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import android.os.CountDownTimer
import app.action.ConnectStatusUiCoroutine
import app.action.ConnectionStatusHandler
import app.action.ConnectInitTask
import app.action.DialogClickListener
import app.action.MainActivityAction
import app.action.MainActivityHolder
import app.action.MainActivityRunnable
import app.action.MainConnectCoroutine
import app.action.ObserverAdapter
import app.action.ShowAnnouncementTask
import app.action.UpdateUiLauncher
import app.action.AwaitViewModelTask
import app.ads.AdManager
import app.ads.InterstitialAdManager
import app.binding.MainBinding
import app.core.CountryFlags
import app.core.DateUtils
import app.netcheck.RemoteConfigClient
import app.netcheck.VpnState
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import ui.ScreenHelpers
import com.brameria.dev.fastconnect.base.BaseActivity
import com.brameria.dev.fastconnect.nuts.ConfigState
import com.brameria.dev.fastconnect.nuts.NutsVPNService
import com.brameria.dev.fastconnect.ui.dialog.RateUsDialog
import com.brameria.dev.fastconnect.viewmodel.MainViewModel
import com.gameanalytics.sdk.GAProgressionStatus
import com.gameanalytics.sdk.GameAnalytics
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.ixlanix.superconnect.R
import app.billing.BillingManager
import app.billing.PurchaseErrorListener
import app.billing.PurchaseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.PopupConfig
import appcontext.AppContextHolder
import analytics.EventLoggerFactory
import ui.exit.ExitNativeAdFragment
import appcontext.AppContext
import logging.Logger
import app.nuts.vpn.NutsConfigManager
import java.io.Serializable

class MainActivity : BaseActivity<MainViewModel>(), PurchaseListener, PurchaseErrorListener {

    companion object Constants {
        const val SERVICE_COMMAND_START = 1
        const val SERVICE_COMMAND_STOP = 2
        /**
         * Resolved once, when the companion is first initialized, so AppContextHolder must already
         * hold a context by then; updateServiceLabel compares against it to tell Auto from a real
         * country.
         */
        @JvmField val AUTO_LABEL = AppContextHolder.get().getString(R.string.auto)
    }

    override fun isConnectingScreen(): Boolean = true

    lateinit var binding: MainBinding
    @JvmField var connectTime: Long = 0
    @JvmField var connectTimer: CountDownTimer? = null
    // The connection timer (MainActivityTimer) while connected; ConnectStatusUiCoroutine starts and ends it.
    @JvmField var connectJob: CountDownTimer? = null
    /**
     * -1 means no server chosen, matching the default used for every service_id read from SPUtils.
     */
    var serviceId = -1
    var lastRateUsTime: Long = 0
    /**
     * Holds the country from the last request-code-3 result and keeps its old value when that
     * result has no country extra.
     */
    var country = ""
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * lazy takes a () -> T initializer, so MainActivityAction with selector 12 is used as that
     * function and runs only on first .value access.
     */
    val lazyViewModelScope = lazy(MainActivityAction(this, 12))

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun setupListeners() {
        ScreenHelpers.mainActivityHolder = MainActivityHolder(this)

        // The integer picks which behaviour MainActivityAction runs; this class uses selectors 0
        // to 11 for clicks and 12 for the lazy initializer.
        ScreenHelpers.setThrottledClickListener(this, binding.connectView, MainActivityAction(this, 0))
        ScreenHelpers.setThrottledClickListener(this, binding.serverLayout, MainActivityAction(this, 3))

        ScreenHelpers.setThrottledClickListener(this, binding.vipView, MainActivityAction(this, 4))
        ScreenHelpers.setThrottledClickListener(this, binding.menuView, MainActivityAction(this, 5))
        ScreenHelpers.setThrottledClickListener(this, binding.telegramView, MainActivityAction(this, 6))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltHome, MainActivityAction(this, 7))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltUtils, MainActivityAction(this, 8))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltSetting, MainActivityAction(this, 9))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltRateUs, MainActivityAction(this, 10))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltContact, MainActivityAction(this, 11))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltPrivate, MainActivityAction(this, 1))
        ScreenHelpers.setThrottledClickListener(this, binding.navView.ltPro, MainActivityAction(this, 2))

        binding.navView.tvVersion.text = AppUtils.getAppVersionName()

        val viewModel = this.viewModel
        // status
        val vpnStateLiveData = viewModel.liveData
        vpnStateLiveData.observe(this, ObserverAdapter(1, ConnectionStatusHandler(this, 1)))

        Logger.i("startListenBroadcast " + VpnState.state)
        // State 1 is not pushed into liveData here, so the observer only gets an immediate value
        // for other states; setting value directly requires the main thread.
        if (VpnState.state != 1) {
            viewModel.liveData.value = VpnState.state
        }

        // listen
        IntentFilter().apply {
            addAction("com.brameria.dev.fastconnect.action.activity")
            val context = AppContextHolder.get()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(viewModel.msgReceiver, this, android.content.Context.RECEIVER_NOT_EXPORTED)
            } else {
                ContextCompat.registerReceiver(
                    context,
                    viewModel.msgReceiver,
                    this,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }

        try {
            // Sends key 1 with empty content to the service action, limited by package to one app;
            // a failure is only printed and setup continues.
            AppContextHolder.get().sendBroadcast(
                Intent().apply {
                    action = "com.brameria.dev.fastconnect.action.service"
                    `package` = "com.ixlanix.superconnect"
                    putExtra("key", 1)
                    putExtra("content", "" as Serializable)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.i("status ${vpnStateLiveData.value} - ${VpnState.state}")

        // The second argument to getCountryForGroup is 1 for a VIP group and 0 otherwise; with no
        // saved id, groupId is -1, and a null or empty country shows AUTO_LABEL.
        serviceId = SPUtils.getInstance().getInt("service_id", -1)
        val groupId = serviceId
        val countryInitial = RemoteConfigClient.getCountryForGroup(groupId, if (RemoteConfigClient.isVipGroup(groupId)) 1 else 0)
        updateServiceLabel(if (countryInitial.isNullOrEmpty()) AUTO_LABEL else countryInitial)

        fetchServiceInfo(VpnState.state)

        // ConnectInitTask runs on the IO dispatcher off the main thread, while AwaitViewModelTask
        // runs on the lifecycle scope's main dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            ConnectInitTask().execute_()
        }

        lifecycleScope.launch {
            this@MainActivity.let { AwaitViewModelTask(it).execute_() }
        }
    }

    override fun initViews() {
        binding = MainBinding.bind(rootView)

        // The contains check keeps the activity from being added twice to the shared listener
        // list; onDestroy removes it again.
        BillingManager.listeners.let {
            if (!it.contains(this)) {
                it.add(this)
            }
        }
        BillingManager.register(this)

        GameAnalytics.configureAutoDetectAppVersion(true)
        GameAnalytics.setEnabledInfoLog(true)
        GameAnalytics.setEnabledVerboseLog(true)
        // The log and version settings are applied before initialize is called.
        GameAnalytics.initialize(
            this,
            "YOUR_GAME_KEY",
            "YOUR_SECRET_KEY"
        )

        // ru_install is reported at most once per install: the flag is stored after logging, so
        // later launches skip the block.
        if (RemoteConfigClient.isRussian()) {
            if (!SPUtils.getInstance().getBoolean("key_ru_install")) {
                Logger.i("!ru install")
                GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, "ru_install")
                EventLoggerFactory.get(this).logEvent("ru_install", null)
                SPUtils.getInstance().put("key_ru_install", true)
            }
        }
    }

    override fun initViewModel() {
        viewModel = (this.application as MyApp).lazyValue.value
    }

    /**
     * Only the success flag is stored, under "purchase", overwriting the earlier value whatever
     * basePlanId is.
     */
    override fun onPurchaseResult(basePlanId: String, isSuccess: Boolean) {
        SPUtils.getInstance().put("purchase", isSuccess)
        Logger.i("! main purchase $isSuccess")
    }

    override fun onPurchaseError(error: Int) {
        Logger.i("! main purchase error $error")
    }

    /**
     * The status goes to ConnectStatusUiCoroutine inside a main-dispatcher coroutine of this
     * activity's lifecycle scope, so it is cancelled with the activity.
     */
    fun fetchServiceInfo(status: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ConnectStatusUiCoroutine(this@MainActivity, status)
        }
    }

    /**
     * Popup options are set on a PopupConfig and attached to the dialog before it is shown; the
     * stored timestamp is what onResume checks to skip the dialog for the rest of the day.
     */
    fun showRateUsDialog() {
        val config = PopupConfig()
        config.isDarkTheme = true
        config.hasShadow = false
        config.autoFocus = true
        config.enableDrag = true
        config.popupAnimation = PopupAnimation.ScaleAlphaFromCenter
        val dialog: BasePopupView = RateUsDialog(this)
        dialog.b = config
        dialog.s()

        SPUtils.getInstance().put("LAST_SHOW_RATE_US_TIME", System.currentTimeMillis())
    }

    fun updateServiceLabel(value: String) {
        // Reads service_id from SPUtils, not the serviceId field, so even a real country shows the
        // Auto label while the stored id is -1.
        val serviceId = SPUtils.getInstance().getInt("service_id", -1)
        if (value != AUTO_LABEL && serviceId != -1) {
            binding.locationText.text = CountryFlags.getCountryName(value)
            val flag = CountryFlags.loadFlag(value)
            // A country without a loadable flag falls back to the generic ic_location drawable.
            if (flag == null) {
                binding.flagView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_location
                    )
                )
            } else {
                binding.flagView.setImageBitmap(flag)
            }
        } else {
            binding.locationText.text = resources?.getString(R.string.auto)
            binding.flagView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_location))
        }
    }

    fun showSpeedAndTime(timeMillis: Long, downloadSpeed: String, uploadSpeed: String) {
        lifecycleScope.launch {
            // The constructor takes upload speed before download speed, the reverse of this
            // method's parameter order.
            UpdateUiLauncher(
                this@MainActivity,
                uploadSpeed,
                downloadSpeed,
                timeMillis
            ).invoke(this)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is only logged, whatever the request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3 -> {
                    if (data != null) {
                        country = data.getStringExtra("country") ?: country
                        // Unlike country, serviceId resets to -1 when the result has no service_id
                        // extra.
                        serviceId = data.getIntExtra("service_id", -1)
                        Logger.i("country $country  \n null")
                    }
                    updateServiceLabel(country)
                }

                2 -> {
                    var allowPower = true
                    // 检查省电/后台白名单权限
                    if (SPUtils.getInstance().getInt("key_battery", 0) != 0) {
                        val pm = getSystemService(POWER_SERVICE) as PowerManager
                        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                        if (!pm.isIgnoringBatteryOptimizations(packageName) && !preferences.getBoolean(
                                "ignore_power_whitelist", false
                            )
                        ) {
                            allowPower = false
                            AlertDialog.Builder(this@MainActivity).apply {
                                setTitle(getText(R.string.power_whitelist_title))
                                setMessage(getText(R.string.power_whitelist_text))
                                setPositiveButton(
                                    getText(android.R.string.ok),
                                    DialogClickListener(this@MainActivity, 0)
                                )
                                setCancelable(false)
                            }.create().show()
                        }
                    }

                    if (allowPower) {
                        // Branch on runtime.SpecialAdPolicy.isOn(): either start NutsVPNService directly with the
                        // start command, or show ConnectingActivity and run the connect coroutine.
                        if (runtime.SpecialAdPolicy.isOn()) {
                            // The config state is set to git_f before the start command goes out;
                            // MainActivityRunnable selector 0 runs 200 ms later and start_connect
                            // is reported with fixed values.
                            NutsConfigManager.guard.getConfig().state = ConfigState.git_f
                            val intent = Intent(this, NutsVPNService::class.java)
                            intent.putExtra("SERVICE_COMMAND", SERVICE_COMMAND_START)
                            startService(intent)
                            handler.postDelayed(MainActivityRunnable(this, 0), 200)
                            EventLoggerFactory.get(AppContext.instance).reportInBackground(
                                3,
                                "start_connect,%s,%s".format("AS", "0.0.0.0")
                            )
                            EventLoggerFactory.get(AppContext.instance)
                                .logEvent("start_connect", null)
                        } else {
                            // MainConnectCoroutine runs on MainActivity's lifecycle scope, so it
                            // is tied to this activity's lifetime rather than to
                            // ConnectingActivity's; serviceId is refreshed first.
                            startActivity(Intent(this, ConnectingActivity::class.java))
                            serviceId = SPUtils.getInstance().getInt("service_id", -1)
                            lifecycleScope.launch {
                                MainConnectCoroutine(this@MainActivity)
                            }
                        }
                    }
                }


            }
        } else {
            Logger.i("START_VPN_SERVICE !")
        }
    }

    override fun onBackPressed() {
        // Purchased users leave at once; everyone else gets ExitNativeAdFragment, tagged "exit",
        // instead of finishing here.
        val purchased = AdManager.isPurchased()
        if (purchased) {
            finish()
        } else {
            ExitNativeAdFragment(MainActivityHolder(this)).show(supportFragmentManager, "exit")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        BillingManager.listeners.remove(this)
        BillingManager.unregister(this)

        // Passing null removes every pending callback, including a MainActivityRunnable still
        // waiting on its 200 ms delay.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        Logger.i("!!!!currentstatus " + VpnState.state)

        val rateUsSub = SPUtils.getInstance().getBoolean("RATE_US_SUB")
        // The dialog needs RATE_US_CONNECTED true, RATE_US_SUB false and a last show time not on
        // today's date; -1 means never shown. Example: shown yesterday with both flags allowing it
        // shows again today.
        val rateUsOn =
            SPUtils.getInstance().getBoolean("RATE_US_CONNECTED")
        val lastTime = SPUtils.getInstance()
            .getLong("LAST_SHOW_RATE_US_TIME", -1L)

        val isSameDay = DateUtils.isSameDay(lastTime, System.currentTimeMillis())

        val canShowRateUs = !rateUsSub && !isSameDay && !DateUtils.isSameDay(
            lastTime,
            System.currentTimeMillis()
        )
        if (rateUsOn && canShowRateUs) {
            showRateUsDialog()
        }


        // Russian users get an interstitial shown at once; others only have mixed and native ads
        // loaded.
        if (RemoteConfigClient.isRussian()) {
            InterstitialAdManager.showInterstitial(true, this)
        } else {
            AdManager.loadMixedAds(this, null)
            AdManager.loadNativeAd(this, null)
        }


        // A new task is launched on every onResume and is suspended whenever the activity drops
        // below the resumed state.
        lifecycleScope.launchWhenResumed {
            ShowAnnouncementTask(this@MainActivity).execute_()
        }
    }


}
