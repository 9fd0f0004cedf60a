/*
 * Runs the update loop on the main dispatcher and hands it that scope, so cancelling the scope's
 * job ends the loop.
 */
package app.action

import com.brameria.dev.fastconnect.SpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SpeedTestStarter(activity: SpeedTestActivity) {
    withContext(Dispatchers.Main) {
        SpeedTestUpdateLoop(this, activity)
    }
}
