/*
 * Bound reference to k0_2's updateEnabledCallbacks; invoking it casts the bound receiver back to
 * k0_2 and calls e().
 */
package androidx.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class j0_2(
    owner: k0_2,
    val mode: Int,
) : FunctionReferenceImpl(
    0,
    owner,
    k0_2::class.java,
    "updateEnabledCallbacks",
    "updateEnabledCallbacks()V",
    0,
), Function0<Unit> {

    override fun invoke() = (receiver as k0_2).e()
}
