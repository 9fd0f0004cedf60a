/*
 * Runs a click action in the owner's lifecycle coroutine scope and skips clicks while the shared
 * BooleanRef is set. This class sets and clears the flag and ThrottleFilterCollector reads it, so
 * listeners built with the same ref throttle each other.
 */
package com.brameria.dev.fastconnect.base

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ThrottleClickListener(
    private val lifecycleOwner: LifecycleOwner,
    private val flag: Ref.BooleanRef,
    private val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        lifecycleOwner.lifecycleScope.launch {
            // Clicks are dropped while the action runs and for 300 ms afterwards
            flow { emit("") }.collect(ThrottleFilterCollector(flag, FlowCollector {
                flag.element = true
                action()
                delay(300L)
                flag.element = false
            }))
        }
    }
}
