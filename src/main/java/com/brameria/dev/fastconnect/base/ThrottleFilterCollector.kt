/*
 * Forwards each emitted value downstream only while the shared flag is false, and drops it
 * otherwise.
 */
package com.brameria.dev.fastconnect.base

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * 协程防抖
 */
class ThrottleFilterCollector(
   private val flag: Ref.BooleanRef,
   private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) = if (!flag.element) downstream.emit(value) else {}
}
