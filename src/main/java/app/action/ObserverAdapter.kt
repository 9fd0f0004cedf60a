/*
 * Wraps a lambda as a LiveData Observer that passes each value to it, with equality and hashing
 * taken from that lambda.
 */
package app.action

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val kind: Int,
    private val callback: (T) -> Any?
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Any observer that is also a FunctionAdapter with the same delegate counts as equal, so two
     * wrappers of one lambda match and kind plays no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                callback == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashes the lambda so the hash agrees with equals.
     */
    override fun hashCode(): Int = callback.hashCode()
}
