/*
 * Builds a coroutine body that invokes block only if flag is false; nothing here resets flag.
 */
package com.brameria.dev.fastconnect.base

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

fun flagCollectingLambda(
    flag: Ref.BooleanRef, // isDebounceMode
    block: Function0<*>,
): suspend CoroutineScope.() -> Unit = {
    ModeSwitchFlow(flow { emit(Unit) }, flag).collectLatest {
        // Set before invoking, so later runs sharing this flag drop their emission.
        flag.element = true
        block.invoke()
    }
}
