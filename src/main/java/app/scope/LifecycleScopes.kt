package app.scope

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of a screen, cancelled when it is destroyed. */
object LifecycleScopes {
    /**
     * Gives Java callers the Kotlin lifecycleScope extension property.
     */
    @JvmStatic
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
