/*
 * When run, reports the response held in elementRef as "message code:N" through the throttled
 * event logger under tag. Both mode branches do the same, and a null response yields "null
 * code:null".
 */
package app.netcheck

import okhttp3.Response
import kotlin.jvm.internal.Ref
import analytics.EventLoggerFactory
import appcontext.AppContext

class StatusLogTask(
    private val tag: String,
    private val elementRef: Ref.ObjectRef<Response?>,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val ctx = AppContext.instance
                // The response is read when the runnable executes, not at construction, so it
                // reflects whatever the ref holds at that moment.
                val element = elementRef.element
                val target = "${element?.message} code:${element?.code}"
                EventLoggerFactory.get(ctx).reportThrottled(tag, target)
            }

            else -> {
                val ctx = AppContext.instance
                val element = elementRef.element
                val target = "${element?.message} code:${element?.code}"
                EventLoggerFactory.get(ctx).reportThrottled(tag, target)
            }
        }
    }

}
