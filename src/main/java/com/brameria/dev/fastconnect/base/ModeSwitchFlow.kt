package com.brameria.dev.fastconnect.base

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes upstream values through only while the shared flag is clear; the flag is read per value,
 * so flipping it mid-stream takes effect on the next emission.
 */
class ModeSwitchFlow<T>(
    private val originSource: Flow<T?>,
    private val isDebounceMode: Ref.BooleanRef,
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        // Values that arrive while the flag is set are dropped
        originSource.collect { value ->
            if (!isDebounceMode.element) {
                collector.emit(value)
            }
        }
    }

}

class ModeSwitchFlow2<T>(
    private val originSource: Flow<T?>,
    private val predicate: suspend (T?) -> Boolean,
) : Flow<T?> {

    /**
     * Unlike dropWhile semantics elsewhere, null values are passed to the predicate too.
     */
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Skips leading values while the predicate holds, then passes everything through
        var matched = false
        originSource.collect { value ->
            if (matched) {
                collector.emit(value)
            } else if (!predicate(value)) {
                // Once set, the predicate is never called again for later values.
                matched = true
                collector.emit(value)
            }
        }
    }

}
