/*
 * Zero-argument callback on k0_2: mode 1 calls owner.b(), and any other mode calls owner.c().
 */
package androidx.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class f0_2(
    val owner: k0_2,
    val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (mode == 1) {
            owner.b()
        } else {
            owner.c()
        }
    }
}
