/*
 * Base for the app's screens that fixes the setup order. onCreate styles the system bars by night
 * mode, inflates getLayoutId() into rootView and resolves the view model. It then calls initViews
 * and setupListeners in that order, so views a subclass binds in initViews are ready for its
 * listeners. Every screen is wrapped by LanguageManager in attachBaseContext, registered with it
 * on create, unregistered on destroy and locked to portrait. It also offers slide transitions, a
 * reusable loading popup, a toast dialog and key-event routing to resumed BaseFragments.
 */
package com.brameria.dev.fastconnect.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import appcontext.AppContext

import com.brameria.dev.fastconnect.ConnectingActivity
import com.brameria.dev.fastconnect.ui.dialog.ToastDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixlanix.superconnect.R

import com.gyf.immersionbar.ImmersionBar

import language.LanguageManager

import popup.PopupConfig

import base.BaseFragment

import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    /**
     * Left unset on the connecting screen, where initViewModel skips it, so reading it there
     * throws.
     */
    lateinit var viewModel: VM

    lateinit var rootView: View
    private var loadingView: LoadingPopupView? = null
    /** The loading popup that showLoading() shows, for the screens that dismiss it. */
    val popupView: LoadingPopupView? get() = loadingView
    /**
     * Request codes mapped to callbacks; onActivityResult consumes any code that has an entry.
     */
    private val requestCallbacks by lazy { SparseArray<ActivityResultCallback<*>?>() }

    abstract fun getLayoutId(): Int

    abstract fun setupListeners()

    abstract fun initViews()

    open fun initViewModel() {
        // The class comes from the first type argument of the direct superclass, so ProActivity,
        // which extends BaseActivity<ProViewModel>, gets a ProViewModel. The cast only holds for a
        // class that extends BaseActivity directly with a concrete type argument.
        if (!isConnectingScreen()) {
            @Suppress("UNCHECKED_CAST")
            viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
        }
    }

    fun startWithSlideIn(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay)
    }

    fun finishWithSlideOut() {
        finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.slide_out_right)
    }

    open fun isConnectingScreen(): Boolean {
        return this is ConnectingActivity
    }

    fun showLoading() {
        // The popup is built on the first call and reused by later calls.
        if (loadingView == null) {
            val config = PopupConfig().apply {
                tintColor = AppContext.instance.getColor(R.color.white)
                dismissOnBackPressed = false
                mode = 1
            }
            loadingView = LoadingPopupView(this).apply {
                A = null
                post(com.lxj.xpopup.impl.a(this))
                v = LoadingPopupView.Style.Spinner
                post(com.lxj.xpopup.impl.a(this))
                b = config
            }
        }
        loadingView?.s()
    }

    fun showToast() {
        val dialog: BasePopupView = ToastDialog(this, AppContext.instance.getString(R.string.please_connected))
        dialog.apply {
            b = PopupConfig().apply {
                gravity = 1
                dismissOnTouchOutside = false
            }
        }.s()
    }

    // The screen's resources take the language chosen on the language screen.
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LanguageManager.attach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // UI_MODE_NIGHT_UNDEFINED is styled like day mode. The two branches differ only in the
        // status bar font, which is dark by day and light at night.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                ImmersionBar.with(this).apply {
                    reset()
                    barParams.navigationBarColor = ContextCompat.getColor(this@BaseActivity, R.color.main_color)
                    statusBarColor(R.color.main_color)
                    statusBarDarkFont(true)
                    fitsSystemWindows(true)
                    init()
                }
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                ImmersionBar.with(this).apply {
                    reset()
                    barParams.navigationBarColor = ContextCompat.getColor(this@BaseActivity, R.color.main_color)
                    statusBarColor(R.color.main_color)
                    statusBarDarkFont(false)
                    fitsSystemWindows(true)
                    init()
                }
            }
        }
        // With a layout id of 0 or less nothing is inflated and rootView stays unset, so initViews
        // must not read it.
        if (getLayoutId() > 0) {
            rootView = LayoutInflater.from(this).inflate(getLayoutId(), null)
            setContentView(rootView)
        }
        initViewModel()
        initViews()
        setupListeners()
        LanguageManager.getInstance().registerActivity(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Marked final so no screen overrides finish, startActivity or startActivityForResult; each
     * only forwards to the platform.
     */
    final override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        LanguageManager.getInstance().unregisterActivity(this)
    }

    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes getIntent return the newest one rather than the one that
        // created the screen.
        setIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A code with a registered callback is removed from the map and not passed to the default
        // handling; other codes go to super.
        val callback = requestCallbacks.get(requestCode)
        if (callback != null) {
            requestCallbacks.remove(requestCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each resumed BaseFragment is offered the event in fragment manager order, and the first
        // one that returns true consumes it; otherwise normal dispatch runs.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is BaseFragment<*, *, *>) {
                val resumed = fragment.lifecycle.currentState == Lifecycle.State.RESUMED
                if (resumed && fragment.onKeyEvent(event)) {
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
