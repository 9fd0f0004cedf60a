/*
 * Returns the result of fetching service data with arguments -1 and 0.
 */
package app.action

import app.netcheck.RemoteConfigClient

/**
 * 获取服务列表任务。
 */
class FetchDefaultListTask {
    suspend fun execute_() = RemoteConfigClient.fetchService(-1, 0)
}
