package app.action

import app.netcheck.RemoteConfigClient
import kotlinx.coroutines.CoroutineScope

/** 启动时拉取检测配置和广告配置（各自存入 SPUtils） */
class WarmUpLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigClient.fetchDetectionConfig()
        RemoteConfigClient.fetchAdsConfig()
    }
}
