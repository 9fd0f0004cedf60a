/*
 * Switches to Main before handing the elapsed time to UpdateTimeCoroutine, because that function
 * sets text on a view.
 */
package app.action

import com.brameria.dev.fastconnect.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchUpdateCoroutine(activity: MainActivity, time: Long) {
    withContext(
        context = Dispatchers.Main,
        block = {
            UpdateTimeCoroutine(activity, time)

        }
    )
}
