package androidx.datastore.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import queue.LoopState
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives queued elements of [collectorState] and passes each to its action,
 * until the active counter drops to zero.
 */
class ActiveCounterLoopLambda(val collectorState: LoopState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Starting with a zero counter throws IllegalStateException.
        check((collectorState.activeCount as AtomicInteger).get() > 0)
        // Cancellation is checked before each receive.
        do {
            (collectorState.scope as CoroutineScope).coroutineContext.ensureActive()
            val action = collectorState.action as suspend (Any?) -> Any?
            val channel = collectorState.channel as Channel<Any?>
            // One element is processed per decrement, so a counter of 3 handles three elements.
            action(channel.receive())
        } while ((collectorState.activeCount as AtomicInteger).decrementAndGet() != 0)
    }
}
