/*
 * Reacts to a c_2 event on a k0_2 owner, with the behaviour chosen by mode; only mode 0 changes
 * the owner's state.
 */
package androidx.activity

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class e0_2(
    val owner: k0_2,
    val mode: Int,
) : Lambda<Unit>(1), Function1<c_2, Unit> {

    override fun invoke(backEvent: c_2) {
        if (mode != 0) {
            if (owner.c == null) {
                owner.b.lastOrNull { it.a }
            }
        } else {
            val previousCallback = owner.c
            // Last element of owner.b whose a is true, or null if there is none.
            val nextCallback = owner.b.lastOrNull { it.a }
            if (previousCallback != null) {
                owner.b()
            }
            owner.c = nextCallback
        }
    }
}
