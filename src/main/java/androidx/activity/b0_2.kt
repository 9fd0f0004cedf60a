/*
 * Zero-argument factory whose result depends on the kind it was built with. Kind 0 reads three
 * hidden InputMethodManager fields by reflection into a c0_2, and kind 1 draws a random number.
 * Kinds 6 to 8 give a new map, a new ProviderState or a shared provider value, and kinds 11 and up
 * give a serializer descriptor. Kinds 2 to 5 and 9 give Unit, and 10 gives null.
 */
package androidx.activity

import android.view.inputmethod.InputMethodManager
import context.Descriptor
import descriptors.ArrayElementSerializer
import descriptors.LiteralElementSerializer
import descriptors.NullElementSerializer
import descriptors.ObjectElementSerializer
import descriptors.PrimitiveElementSerializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.random.Random
import providers.ProviderState
import providers.SharedProviderHolder

class b0_2(
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            // Only a missing field is caught: if any of the three is absent, the prebuilt c0_2.s
            // is returned instead, while other reflection errors propagate.
            0 -> try {
                val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView").apply {
                    isAccessible = true
                }
                val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView").apply {
                    isAccessible = true
                }
                val hField = InputMethodManager::class.java.getDeclaredField("mH").apply {
                    isAccessible = true
                }
                c0_2(hField, servedViewField, nextServedViewField)
            } catch (e: NoSuchFieldException) {
                c0_2.s
            }
            // Random value from 65536 up to Int.MAX_VALUE.
            1 -> Random.Default.nextInt(2147418112) + 65536
            6 -> ConcurrentHashMap<Any, Any>()
            7 -> ProviderState()
            8 -> SharedProviderHolder.instance.value
            10 -> null
            2, 3, 4, 5, 9 -> Unit
            else -> resolveSerializer()
        }

    /**
     * Reached from invoke for every unlisted kind, including negative ones; anything outside 11 to
     * 14, such as 15, gets the array descriptor.
     */
    fun resolveSerializer(): Descriptor =
        when (kind) {
            11 -> PrimitiveElementSerializer.descriptor
            12 -> NullElementSerializer.descriptor
            13 -> LiteralElementSerializer.descriptor
            14 -> ObjectElementSerializer.descriptor
            else -> ArrayElementSerializer.descriptor
        }

    /**
     * One instance per kind is created in declaration order when the companion initializes; kind 8
     * is built in the init block without being stored.
     */
    companion object {
        @JvmField val inputMethodFieldsFactory = b0_2(0)
        @JvmField val randomIdGenerator = b0_2(1)
        @JvmField val placeholderH = b0_2(2)
        @JvmField val placeholderI = b0_2(3)
        @JvmField val placeholderJ = b0_2(4)
        @JvmField val placeholderK = b0_2(5)
        @JvmField val concurrentMapFactory = b0_2(6)
        @JvmField val objectFactory = b0_2(7)

        init {
            b0_2(8)
        }

        @JvmField val unitProvider = b0_2(9)
        @JvmField val nullProvider = b0_2(10)
        @JvmField val serializerCProvider = b0_2(11)
        @JvmField val serializerVProvider = b0_2(12)
        @JvmField val serializerRProvider = b0_2(13)
        @JvmField val serializerZProvider = b0_2(14)
        @JvmField val serializerDefaultProvider = b0_2(15)
    }
}
