/*
 * Tries each git source in prefixConfig.api.git in order. For each fetch that returns non-null, it
 * stores detection's git_version under key_git_version. Failures are only logged, and the loop
 * goes on after a success.
 */
package app.netcheck

import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.beans.AllConfigPrefixBean
import com.brameria.dev.fastconnect.beans.DetectionBean
import logging.Logger

class GitUpdateTask(
    private val prefixConfig: AllConfigPrefixBean,
    private val detection: DetectionBean,
) {

    suspend fun execute() {
        for (git in prefixConfig.api.git) {
            Logger.i("!更新git 2 " + git)
            if (RemoteConfigClient.fetchAllConfig(git) != null) {
                SPUtils.getInstance().put("key_git_version", detection.commonConf.git_version)
                Logger.i("!更新git 成功")
            } else {
                Logger.i("!更新git 失败")
            }
        }
    }
}
