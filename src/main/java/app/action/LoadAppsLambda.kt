/*
 * Returns AppRepository.loadApps() untyped as Any?, so callers must cast the result.
 */
package app.action

import app.repo.AppRepository
import kotlinx.coroutines.CoroutineScope

/** 应用列表加载 */
class LoadAppsLambda : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return AppRepository.loadApps()
    }
}
