package app.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** 在 IO 调度器上启动两个协程任务 */
class LaunchJobsLambda : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        // This warm-up job is not returned, so callers cannot wait on or cancel it through the
        // result.
        scope.launch(Dispatchers.IO, block = WarmUpLambda())
        // Only this heartbeat job is returned to the caller.
        return scope.launch(Dispatchers.IO, block = HeartbeatLambda())
    }
}
