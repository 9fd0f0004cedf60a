/*
 * Base activity for screens bound to a ViewModel. The final onCreate styles the status and
 * navigation bars with ImmersionBar according to night mode, inflates getLayoutId as rootView,
 * creates the ViewModel from the first generic type argument, then calls initView before initData,
 * registers with EventManager and locks portrait. onDestroy unregisters from EventManager. Key
 * events go first to resumed BaseFragment children.
 */
package com.ixlanix.advertise.base.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixlanix.superconnect.R
import java.lang.reflect.ParameterizedType
import popup.PopupOptions
import com.gyf.immersionbar.ImmersionBar
import utils.AppUtils
import events.EventManager
import appcontext.AppContext
import common.Checks

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {
    var viewModel: VM? = null
    var loadingPopup: LoadingPopupView? = null
    lateinit var rootView: View
    /**
     * Keyed by request code; onActivityResult consumes and removes a matching entry.
     */
    protected val activityResultCallbacks: SparseArray<Any> by lazy { SparseArray<Any>() }

    /**
     * Declared final so subclasses cannot change how finishing works.
     */
    final override fun finish() {
        super.finish()
    }

    abstract fun getLayoutId(): Int

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The first resumed BaseFragment whose handleKeyEvent returns true consumes the event;
        // paused fragments and non-BaseFragment fragments are skipped, and otherwise default
        // dispatch runs.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseFragment) {
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (fragment.handleKeyEvent(event)) {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    abstract fun initData()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handleOndestory = activityResultCallbacks.get(requestCode)
        Checks.verify(handleOndestory)
        // When an entry exists for the request code, it is removed and the default handling in
        // super is skipped for that result.
        if (handleOndestory != null) {
            activityResultCallbacks.remove(requestCode)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the night bits of uiMode are compared; the three branches share the same setup and
        // differ only in font, icon and auto-dark settings.
        when (getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                var imWhite = ImmersionBar.with(this)
                imWhite.transparentStatusBar()
                // The status bar is fully transparent when dark fonts are supported or on API 26
                // and up; otherwise it gets 0.2 alpha.
                if (AppUtils.isDarkFontSupported() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imWhite.statusBarAlpha(0f)
                } else {
                    imWhite.statusBarAlpha(0.2f)
                }
                imWhite.statusBarColor(R.color.main_color)
                imWhite.navigationBarColor(R.color.main_color)
                imWhite.statusBarDarkFont(true)
                if (!AppUtils.isDarkFontSupported()) {
                    AppUtils.enableDarkFont()
                }
                imWhite.autoDarkModeEnable(true)
                imWhite.navigationBarDarkIcon(true)
                imWhite.fitsSystemWindows(true)
                imWhite.init()


            }
            Configuration.UI_MODE_NIGHT_YES -> {
                var imWhite = ImmersionBar.with(this)
                imWhite.transparentStatusBar()
                if (AppUtils.isDarkFontSupported() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imWhite.statusBarAlpha(0f)
                } else {
                    imWhite.statusBarAlpha(0.2f)
                }
                imWhite.statusBarColor(R.color.main_color)
                imWhite.navigationBarColor(R.color.main_color)
                // Night mode turns off dark status font, auto dark mode and dark navigation icons.
                imWhite.statusBarDarkFont(false)
                imWhite.autoDarkModeEnable(false)
                imWhite.navigationBarDarkIcon(false)
                imWhite.fitsSystemWindows(true)
                imWhite.init()

            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                var imWhite = ImmersionBar.with(this)
                imWhite.transparentStatusBar()
                if (AppUtils.isDarkFontSupported() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imWhite.statusBarAlpha(0f)
                } else {
                    imWhite.statusBarAlpha(0.2f)
                }
                imWhite.statusBarColor(R.color.main_color)
                imWhite.navigationBarColor(R.color.main_color)
                imWhite.statusBarDarkFont(true)
                if (!AppUtils.isDarkFontSupported()) {
                    AppUtils.enableDarkFont()
                }
                // The undefined mode keeps dark status font but turns off auto dark mode and dark
                // navigation icons.
                imWhite.autoDarkModeEnable(false)
                imWhite.navigationBarDarkIcon(false)
                imWhite.fitsSystemWindows(true)
                imWhite.init()
            }
        }



        // With an id of 0 or less, no content view is set and rootView stays uninitialized, so
        // reading it throws UninitializedPropertyAccessException.
        if (getLayoutId() > 0) { // 有Layout
            rootView = LayoutInflater.from(this).inflate(getLayoutId(), null)
            setContentView(rootView)
        }

        //Activity需要和ViewModel绑定，所以需要实例化ViewModel
        viewModel = ViewModelProvider(this).get(
            ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as
                    Class<VM>)


        // initView runs first so that initData can use views that are already set up.
        initView()
        initData()
        EventManager.instance.register(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the newest intent.
        setIntent(intent)
    }

    abstract fun initView()

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventManager.instance.unregister(this)
    }

    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)

    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)

    }

    fun closeWithAnimation() {
        finish()
        // The closing screen slides out to the right while the screen beneath stays still.
        overridePendingTransition(
            R.anim.activity_stay, R.anim.slide_out_right)
    }


    fun showLoading() {
        // The popup is built once and reused; isDestroyOnDismiss false keeps it available for
        // later show calls.
        if (loadingPopup == null) {
            val options = PopupOptions()
            options.backgroundColor = AppContext.instance.getColor(R.color.white)
            options.isDestroyOnDismiss = false
            options.popupAnimation = 1
            val popupView = LoadingPopupView(this)
            popupView.setTitle(null)
            popupView.setStyle(LoadingPopupView.Style.Spinner)
            popupView.popupInfo = options
            loadingPopup = popupView
        }
        loadingPopup?.show()
    }

 fun startActivityWithAnimation(intent: Intent) {
        startActivity(intent)
        // Mirrors closeWithAnimation: the new screen slides in from the right over the current
        // one, which stays still.
        overridePendingTransition(
            R.anim.slide_in_right, R.anim.activity_stay)
    }
}
