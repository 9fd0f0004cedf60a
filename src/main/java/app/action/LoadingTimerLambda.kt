/*
 * Creates an ActivityTimer, stores it in the activity's countDownTimer and then starts it, so the
 * activity keeps a reference to the running timer.
 */
package app.action

import com.brameria.dev.fastconnect.LoadingAdActivity
import kotlinx.coroutines.CoroutineScope

/** 启动 [LoadingAdActivity] 的倒计时 */
class LoadingTimerLambda(private val activity: LoadingAdActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.countDownTimer = ActivityTimer(activity)
        activity.countDownTimer!!.start()
    }
}
