/*
 * Maps a tools entry's actionType to an action for UtilsFragment. 0 opens the speed test and 1
 * opens GeoInfoActivity, but only when VpnState.state is 1; in any other state the host shows its
 * toast instead. 2 opens SystemInfoActivity, and any other value closes the SettingActivity host
 * with a slide-out.
 */
package app.fragment

import android.content.Intent
import app.netcheck.VpnState
import com.brameria.dev.fastconnect.GeoInfoActivity
import com.brameria.dev.fastconnect.SettingActivity
import com.brameria.dev.fastconnect.SpeedTestActivity
import com.brameria.dev.fastconnect.SystemInfoActivity
import com.brameria.dev.fastconnect.base.BaseActivity

class ToolNavigationAction(private val fragment: UtilsFragment, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // 网速测试
                if (fragment.isAdded) {
                    // A VpnState.state of 1 is required before the speed test opens; any other
                    // value shows the toast.
                    if (VpnState.state == 1) {
                        SpeedTestActivity.start(fragment.requireActivity() as SettingActivity)
                    } else {
                        (fragment.requireActivity() as BaseActivity<*>).showToast()
                    }
                }
            }

            1 -> {
                // IP检测
                if (fragment.isAdded) {
                    if (VpnState.state == 1) {
                        GeoInfoActivity.open(fragment.requireActivity())
                    } else {
                        (fragment.requireActivity() as BaseActivity<*>).showToast()
                    }
                }
            }

            2 -> {
                // The host is cast to SettingActivity here for startWithSlideIn, and this branch
                // has no isAdded check.
                val activity = fragment.requireActivity() as SettingActivity
                activity.startWithSlideIn(Intent(activity, SystemInfoActivity::class.java))
            }

            else -> {
                 if (fragment.isAdded) {
                    val activity = fragment.requireActivity() as SettingActivity
                    activity.finishWithSlideOut()
                }
            }
        }
    }
}
