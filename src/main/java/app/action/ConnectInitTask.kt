/*
 * Asks the event logger built from the global app context to fetch IP information.
 */
package app.action

import appcontext.AppContextHolder
import analytics.EventLoggerFactory

/**
 * 获取IP信息。
 */
class ConnectInitTask {

    suspend fun execute_() {
        EventLoggerFactory.get(AppContextHolder.get()).fetchIpInfo()
    }
}
