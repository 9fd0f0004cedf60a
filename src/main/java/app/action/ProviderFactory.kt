/*
 * Runs one of ten fixed actions chosen by index, casting target to the type that action needs and
 * returning whatever the action yields; indexes outside 0 to 9 return target unchanged. A target
 * of the wrong type for its index throws ClassCastException. Index 8 with an Array returns a list
 * view of that array, and index 9 with a List returns its iterator.
 */
package app.action

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager as BillingHost
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.brameria.dev.fastconnect.ConnectingActivity
import com.brameria.dev.fastconnect.ModeActivity
import com.brameria.dev.fastconnect.MyApp
import com.brameria.dev.fastconnect.ProActivity
import com.brameria.dev.fastconnect.SmartProxyActivity
import com.brameria.dev.fastconnect.SplashActivity
import com.brameria.dev.fastconnect.SystemInfoActivity
import com.brameria.dev.fastconnect.service.V2rayTimerService
import com.brameria.dev.fastconnect.viewmodel.MainViewModel

/** 按 index 执行对应的无参回调 */
class ProviderFactory(
    private val target: Any,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> ProActivity.start(target as ConnectingActivity)
            1 -> (target as ModeActivity).finishWithSlideOut()
            2 -> ViewModelProvider.AndroidViewModelFactory.getInstance(target as MyApp).create(MainViewModel::class.java)
            3 -> (target as SmartProxyActivity).onBackPressed()
            // Index 4 builds a billing manager bound to the splash activity and to that activity's
            // lifecycle scope.
            4 -> BillingHost(target as SplashActivity, (target as SplashActivity).lifecycleScope)
            5 -> (target as SystemInfoActivity).finishWithSlideOut()
            6 -> {
                // 创建 BillingClient 并开始连接，返回实例
                val hostInternal = target as BillingHost
                // The billing host is both the purchase listener and the connection state
                // listener, so it must implement both interfaces.
                val billingClient = BillingClient.newBuilder(hostInternal.activity)
                    .setListener(hostInternal)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
                // startConnection is asynchronous, so the client returned below may not be
                // connected yet.
                billingClient.startConnection(hostInternal)
                billingClient
            }
            7 -> (target as V2rayTimerService).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            8 -> (target as Array<*>).asList()
            9 -> (target as Iterable<*>).iterator()
            else -> target
        }
    }
}
