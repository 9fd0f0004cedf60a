/*
 * Once a second, takes at most one queued download label and one upload label from the activity.
 * Each label is shown as Mbit/s text and appended to a chart series kept at 10 points, then the
 * chart is redrawn.
 */
package app.action

import com.brameria.dev.fastconnect.SpeedTestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun SpeedTestUpdateLoop(scope: CoroutineScope, activity: SpeedTestActivity) {
    // A missing Job (null) keeps looping; only a job that is no longer active ends the loop.
    while (scope.coroutineContext[Job]?.isActive != false) {
        if (activity.downloadLabels.isNotEmpty()) {
            val v = activity.downloadLabels.removeAt(0)
            try {
                activity.binding.downText.text = "$v Mbit/s"
                val list = activity.downloadValues
                try {
                    // At 10 values the new one is added and the oldest removed, so the size goes
                    // 10→11→10; below 10 the list just grows.
                    if (list.size < 10) {
                        list.add(v.toFloat())
                    } else {
                        list.add(v.toFloat())
                        list.removeAt(0)
                    }
                    activity.drawDownloadChart()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }

        if (activity.uploadLabels.isNotEmpty()) {
            // The upload side mirrors the download side: one label per tick and the same 10-point
            // window.
            val v = activity.uploadLabels.removeAt(0)
            try {
                activity.binding.upText.text = "$v Mbit/s"
                val list = activity.uploadValues
                try {
                    if (list.size < 10) {
                        list.add(v.toFloat())
                    } else {
                        list.add(v.toFloat())
                        list.removeAt(0)
                    }
                    activity.drawUploadChart()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }

        delay(1000)
    }
}
