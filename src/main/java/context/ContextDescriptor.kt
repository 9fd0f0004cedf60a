package context

import kotlin.reflect.KClass

/**
 * Wraps the descriptor of a contextual type: the serial name gets the simple name of
 * [kClass] appended, and [equals] also compares [kClass].
 */
internal class ContextDescriptor<T : Any>(
    val inner: Descriptor,
    val kClass: KClass<T>,
) : Descriptor by inner {

    /**
     * Because of the appended class name, wrapping one descriptor for two different classes yields
     * two distinct serial names.
     */
    override val serialName = inner.serialName + "<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        if (other !is ContextDescriptor<*>) return false
        return inner == other.inner && kClass == other.kClass
    }

    override fun hashCode(): Int {
        // Uses serialName, which already includes the simple class name, so equal instances always
        // hash alike.
        return 31 * kClass.hashCode() + serialName.hashCode()
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $inner)"
    }

}
