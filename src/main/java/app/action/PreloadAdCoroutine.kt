package app.action

import app.analytics.EventLoggerFactory
import com.brameria.dev.fastconnect.SplashActivity

/**
 * Despite the name, only asks the event logger to fetch IP info.
 */
suspend fun PreloadAdCoroutine(activity: SplashActivity) {
    EventLoggerFactory.getLogger(activity).fetchIpInfo()
}
