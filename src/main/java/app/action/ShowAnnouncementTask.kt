/*
 * Fetches announcements at most once per 30 seconds, using the activity's lastRateUsTime as the
 * stamp. The fetch runs on the IO dispatcher, then the banner either shows the joined
 * announcements or is hidden.
 */
package app.action

import android.view.View
import app.netcheck.RemoteConfigClient
import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从远程配置获取公告数据（30秒内不重复获取），更新Banner显示。
 */
class ShowAnnouncementTask(private val activity: MainActivity) {
    suspend fun execute_() {
        // For example, a call 20000 ms after the last stamp returns at once; the stamp is set
        // before fetching, so a fetch that throws still blocks retries.
        if (System.currentTimeMillis() - activity.lastRateUsTime <= 30000) return
        activity.lastRateUsTime = System.currentTimeMillis()

        val announcement = withContext(Dispatchers.IO) {
            RemoteConfigClient.instance.fetchAnnouncements()
        }

        if (announcement != null && announcement.announcements.isNotEmpty()) {
            with(activity.binding) {
                bannerText.visibility = View.VISIBLE
                bannerText.isFocusable = true
                // All announcements go into one string, separated by four spaces.
                val text = announcement.announcements.joinToString("    ")
                bannerText.text = text
                activity.handler.post(MainActivityRunnable(activity, 2))
            }
        } else {
            activity.binding.bannerText.visibility = View.GONE
        }
    }
}
