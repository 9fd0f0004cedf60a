package app.action

import utils.Formatters
import com.brameria.dev.fastconnect.MainActivity

/**
 * Stores the elapsed time on the activity and shows it formatted by Formatters.formatDuration in the timer text; touches
 * views, so call on Main.
 */
fun UpdateTimeCoroutine(activity: MainActivity, time: Long) {
    activity.connectTime = time
    activity.binding.timerText.setText(Formatters.formatDuration(time))
}
