/*
 * Maps a settings entry's actionType to one navigation step, run as a no-argument function. 0
 * opens ModeActivity, 1 opens LanguageActivity with showAd false and showBack true, 2 closes the
 * SettingActivity host with a slide-out, and any other value opens SmartProxyActivity. Each branch
 * checks fragment.isAdded before calling requireActivity.
 */
package app.fragment

import android.content.Intent
import com.brameria.dev.fastconnect.LanguageActivity
import com.brameria.dev.fastconnect.ModeActivity
import com.brameria.dev.fastconnect.SettingActivity
import com.brameria.dev.fastconnect.SmartProxyActivity
import com.brameria.dev.fastconnect.base.BaseActivity

class NavigationAction(private val fragment: SettingsFragment, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> { // 模式设置
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    ModeActivity.open(activity)
                }
            }
            1 -> { // 语言设置
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()

                    // The extras ask the language screen to show a back control and no ad when it
                    // is opened from settings.
                    val intent = Intent(activity, LanguageActivity::class.java)
                    intent.putExtra("showAd", false)
                    intent.putExtra("showBack", true)
                    (activity as BaseActivity<*>).startWithSlideIn(intent)
                }
            }
            2 -> {
                if (fragment.isAdded) {
                    // Only this branch needs the host to be a SettingActivity, because it closes
                    // it with finishWithSlideOut.
                    val activity = fragment.requireActivity() as SettingActivity
                    activity.finishWithSlideOut()
                }
            }
            else -> { // 智能代理
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, SmartProxyActivity::class.java)
                    (activity as BaseActivity<*>).startWithSlideIn(intent)
                }
            }
        }
    }
}
