package app.action

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.service.V2rayTimerService
import kotlinx.coroutines.launch

/**
 * 主页计时器：每秒把从启动起经过的毫秒数交给 [LaunchUpdateCoroutine]，更新连接时长，并显示上传/下载速度。
 * ConnectStatusUiCoroutine runs it as MainActivity.connectJob while connected (ConnectionStatusHandler
 * also starts one at connecting, as MainActivity.connectTimer); it has no end of its own (half of
 * Long.MAX_VALUE, so that the end time does not overflow). The elapsed time is the timer's own.
 */
class MainActivityTimer(private val activity: MainActivity) : CountDownTimer(Long.MAX_VALUE / 2, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val elapsed = Long.MAX_VALUE / 2 - millisUntilFinished
        activity.lifecycleScope.launch { LaunchUpdateCoroutine(activity, elapsed) }
        // The speeds that V2rayTimerService measures (download, then upload), as the reset writes them.
        activity.showSpeedAndTime(elapsed, "${V2rayTimerService.rxSpeed}Kb/S", "${V2rayTimerService.txSpeed}Kb/S")
    }

    override fun onFinish() {
    }
}
