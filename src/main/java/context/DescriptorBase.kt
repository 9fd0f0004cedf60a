/*
 * Subclasses print as their simple class name and hash that name.
 */
package context

internal sealed class DescriptorBase {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return this::class.simpleName!!
    }
}
