/*
 * Runs SpeedTestConfigFetch inside a coroutineScope and returns its result.
 */
package app.action

import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.coroutineScope

suspend fun SpeedTestPrefetch(activity: MainActivity) = coroutineScope {
    SpeedTestConfigFetch(activity)
}
