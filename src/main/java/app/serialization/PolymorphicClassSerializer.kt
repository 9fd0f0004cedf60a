/*
 * Polymorphic serializer for a base class with no annotations, whose descriptor is built lazily
 * from w_2(this, 15). PUBLICATION mode may run that initializer on several threads at once, but
 * all readers see the first stored result.
 */
package app.serialization

import androidx.datastore.core.w_2
import context.Descriptor
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlinx.serialization.internal.b_2

class PolymorphicClassSerializer(
    baseClass: ClassReference
) : b_2() {

    val baseClass: KClass<*> = baseClass

    val annotations: List<Annotation> = emptyList()

    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, w_2(this, 15))

    override val descriptor: Descriptor
        get() = descriptorLazy.value as Descriptor

    override fun toString() = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
