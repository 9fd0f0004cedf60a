/*
 * Shows a waiting screen while a connection is made. Setup observes the shared MainViewModel's
 * liveData through a ConnectionStatusHandler, loops an animation under a tip text, and launches
 * ConnectingTextLambda in the lifecycle scope. The view model is taken from MyApp's lazyValue, so
 * this screen sees the same connection state as MainActivity. launchConnectedFlow passes control
 * to ShowConnectionSuccessTask, and opens ConnectedActivity directly if starting that task throws.
 * Two nullable timers are held as public fields, so other code can set them and later cancel and
 * clear them here; back presses are ignored.
 */
package com.brameria.dev.fastconnect

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import app.action.ConnectTimer
import app.action.ConnectingTextLambda
import app.action.ConnectionStatusHandler
import app.action.ObserverAdapter
import app.action.ProviderFactory
import app.action.ShowConnectionSuccessTask
import app.binding.ConnectingBinding
import app.netcheck.RemoteConfigClient
import androidx.lifecycle.lifecycleScope
import ui.ScreenHelpers
import com.brameria.dev.fastconnect.base.BaseActivity
import com.brameria.dev.fastconnect.viewmodel.MainViewModel
import com.ixlanix.superconnect.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import appcontext.AppContextHolder

class ConnectingActivity : BaseActivity<MainViewModel>() {

    lateinit var binding: ConnectingBinding
    @JvmField var isConnectRequested = false
    @JvmField var adTimer: ConnectTimer? = null
    @JvmField var connectTimer: ConnectTimer? = null
    private val startTime = System.currentTimeMillis()

    override fun getLayoutId(): Int = R.layout.activity_connecting

    /**
     * Reads the lateinit binding, so initViews must have assigned it first; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun setupListeners() {
        viewModel.liveData.observe(this, ObserverAdapter(0, ConnectionStatusHandler(this, 0)))
        ScreenHelpers.setThrottledClickListener(this, binding.llPro, ProviderFactory(this, 0))

        // Any exception while setting the tip text or the animation is swallowed, so the screen
        // still opens, just without the animation.
        try {
            binding.tvTip.text = AppContextHolder.get().getString(R.string.found_server)
            binding.ltView.repeatCount = ValueAnimator.INFINITE
            binding.ltView.setAnimation(R.raw.anim_connecting)
            binding.ltView.playAnimation()
        } catch (e: Exception) {
        }

        // When RemoteConfigClient.isRussian() is true the llPro view is gone, so the
        // ProviderFactory click listener registered above can't be reached.
        if (RemoteConfigClient.isRussian()) {
            binding.llPro.visibility = View.GONE
        } else {
            binding.llPro.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            ConnectingTextLambda(this@ConnectingActivity)(this)
        }
    }



    override fun initViews() {
        val statusBarConfig: ImmersionBar = ImmersionBar.with(this)
        statusBarConfig.transparentStatusBar()
        statusBarConfig.statusBarColor(R.color.nav_select)
        statusBarConfig.statusBarDarkFont(true)
        statusBarConfig.fitsSystemWindows(true)
        statusBarConfig.init()

        binding = ConnectingBinding.bind(rootView)
    }

    override fun initViewModel() {
        val appViewModel = this.application as MyApp
        // A hard cast: if lazyValue holds anything other than a MainViewModel, this throws
        // ClassCastException.
        viewModel = appViewModel.lazyValue.value as MainViewModel
    }

    fun launchConnectedFlow() {
        try {
            lifecycleScope.launch {
                ShowConnectionSuccessTask(this@ConnectingActivity).execute_()
            }
        } catch (e: Exception) {
            // 兜底：直接打开 ConnectedActivity
            val connectedIntent = Intent(this, ConnectedActivity::class.java)
            // The fallback sends connectTime 0, autoLoad true and showResult false, then finishes
            // so this screen is not left under ConnectedActivity.
            connectedIntent.putExtra("connectTime", 0L)
            connectedIntent.putExtra("autoLoad", true)
            connectedIntent.putExtra("showResult", false)
            startActivity(connectedIntent)
            finish()
        }
    }

    fun cancelFirstTimer() {
        // let runs only when a timer is set, so repeated calls are no-ops once the field has been
        // nulled.
        adTimer?.let {
            it.cancel()
            adTimer = null
        }
    }

    fun cancelSecondTimer() {
        connectTimer?.let {
            it.cancel()
            connectTimer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Doesn't call super, so the back button can't close this screen while it is connecting.
     */
    override fun onBackPressed() {
        //do nothing
    }


}
