/*
 * One Function1 class serves for many small converters. Each instance fixes an integer kind at
 * construction, and invoke branches on that kind to run one of these: an enum type check, a
 * string-to-enum parse, a JSON node cast, a serializer lookup, a descriptor-building step or a
 * map-entry formatter. The companion holds one shared instance per kind. Kinds 18 to 21 go through
 * the two helper methods, which branch on kind again to pick their variant.
 */
package div.lambdas

import androidx.activity.b0_2
import com.yandex.div2.DivAlignmentHorizontal
import com.yandex.div2.DivAlignmentVertical
import com.yandex.div2.DivSizeUnit
import com.yandex.div2.DivTrigger
import com.yandex.div2.DivVideoScale
import com.yandex.div2.DivVisibility
import descriptors.DescriptorBuilder
import json.DescriptorValue
import json.SerializerProviderRef
import text.StringEscaper
import kotlinx.serialization.internal.m1_2
import serializers.SerializerRef
import types.TypeKey
import coroutines.CoroutineScopeKt
import nodes.JsonLiteral
import nodes.JsonObject
import platform.AppContext
import kotlin.jvm.internal.Lambda

// Merged function objects: DivKit enum type checks and parsers, serializer lookups,
// descriptor builders and map entry formatting, selected by [kind].
class DivTypeConverterLambda(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * Each kind from 0 to 22 gets exactly one instance. Kinds 2/7, 3/8, 4/9, 5/10 and 12/13 perform
   * identical type checks.
   */
  companion object {
    @JvmField val triggerModeTypeCheck     = DivTypeConverterLambda(0)
    @JvmField val triggerModeParser        = DivTypeConverterLambda(1)
    @JvmField val horizontalAlignmentTypeCheck = DivTypeConverterLambda(2)
    @JvmField val verticalAlignmentTypeCheck   = DivTypeConverterLambda(3)
    @JvmField val videoScaleTypeCheck          = DivTypeConverterLambda(4)
    @JvmField val visibilityTypeCheck          = DivTypeConverterLambda(5)
    @JvmField val videoScaleParser             = DivTypeConverterLambda(6)
    @JvmField val horizontalAlignmentTypeCheckAlt = DivTypeConverterLambda(7)
    @JvmField val verticalAlignmentTypeCheckAlt   = DivTypeConverterLambda(8)
    @JvmField val videoScaleTypeCheckAlt          = DivTypeConverterLambda(9)
    @JvmField val visibilityTypeCheckAlt          = DivTypeConverterLambda(10)
    @JvmField val visibilityParser               = DivTypeConverterLambda(11)
    @JvmField val sizeUnitTypeCheck              = DivTypeConverterLambda(12)
    @JvmField val sizeUnitTypeCheckAlt           = DivTypeConverterLambda(13)
    @JvmField val jsonLiteralCast                = DivTypeConverterLambda(14)
    @JvmField val jsonObjectCast                 = DivTypeConverterLambda(15)
    @JvmField val identity                       = DivTypeConverterLambda(16)
    @JvmField val ignoreError                    = DivTypeConverterLambda(17)
    @JvmField val resolveSerializerPrimary        = DivTypeConverterLambda(18)
    @JvmField val resolveSerializerAlt           = DivTypeConverterLambda(19)
    @JvmField val emptyDescriptorBuilder         = DivTypeConverterLambda(20)
    @JvmField val describeJsonElementAlt         = DivTypeConverterLambda(21)
    @JvmField val formatMapEntry           = DivTypeConverterLambda(22)
  }

  /**
   * Any kind above 21, not only 22, reaches the map-entry branch. The plain casts throw
   * ClassCastException when p1 has another type.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> p1 is DivTrigger.Mode
    // The string is compared with each mode's value. An unknown string gives null instead of an
    // exception, but a non-String p1 fails the cast.
    1 -> (p1 as String).let { s ->
      when (s) {
        DivTrigger.Mode.ON_CONDITION.value -> DivTrigger.Mode.ON_CONDITION
        DivTrigger.Mode.ON_VARIABLE.value  -> DivTrigger.Mode.ON_VARIABLE
        else -> null
      }
    }
    2 -> p1 is DivAlignmentHorizontal
    3 -> p1 is DivAlignmentVertical
    4 -> p1 is DivVideoScale
    5 -> p1 is DivVisibility
    6 -> (p1 as String).let { s ->
      when (s) {
        DivVideoScale.FILL.value     -> DivVideoScale.FILL
        DivVideoScale.NO_SCALE.value -> DivVideoScale.NO_SCALE
        DivVideoScale.FIT.value      -> DivVideoScale.FIT
        else -> null
      }
    }
    7 -> p1 is DivAlignmentHorizontal
    8 -> p1 is DivAlignmentVertical
    9 -> p1 is DivVideoScale
    10 -> p1 is DivVisibility
    11 -> (p1 as String).let { s ->
      when (s) {
        DivVisibility.VISIBLE.value   -> DivVisibility.VISIBLE
        DivVisibility.INVISIBLE.value -> DivVisibility.INVISIBLE
        DivVisibility.GONE.value      -> DivVisibility.GONE
        else -> null
      }
    }
    12 -> p1 is DivSizeUnit
    13 -> p1 is DivSizeUnit
    // These as? casts return null for any other element type instead of throwing.
    14 -> p1 as? JsonLiteral
    15 -> p1 as? JsonObject
    16 -> p1
    // Kind 17 ignores its argument and always returns null.
    17 -> { null }
    18 -> resolveSerializer(p1 as TypeKey)
    19 -> resolveSerializer(p1 as TypeKey)
    // The helper's result is dropped, so invoke returns Unit for kinds 20 and 21.
    20 -> describeJsonElement(p1 as DescriptorBuilder).let { Unit }
    21 -> describeJsonElement(p1 as DescriptorBuilder).let { Unit }
    else -> (p1 as Map.Entry<*, *>).let { entry ->
      val key = entry.key as String
      val value = entry.value as DescriptorValue
      // The key is written through StringEscaper.appendQuoted, then a colon, then the value's
      // toString. A non-String key or a non-DescriptorValue value fails its cast first.
      StringBuilder().apply {
        StringEscaper.appendQuoted(this, key)
        append(':')
        append(value)
      }.toString()
    }
  }

  /**
   * AppContext is asked first, and the m1_2.a_4 map is consulted only when that returns null. Kind
   * 19 additionally passes a non-null result through CoroutineScopeKt.toNullable, while a null
   * result stays null.
   */
  fun resolveSerializer(key: TypeKey): SerializerRef? = when (kind) {
    18 -> AppContext.lookupSerializer(key) ?: m1_2.a_4[key] as SerializerRef?
    else -> (AppContext.lookupSerializer(key) ?: m1_2.a_4[key] as SerializerRef?)
      ?.let { CoroutineScopeKt.toNullable(it) }
  }

  fun describeJsonElement(builder: DescriptorBuilder) = when (kind) {
    // Kind 20 adds no elements, so the builder is left unchanged.
    20 -> Unit
    else -> {
      // Five elements are added in this fixed order. Each name is paired with a
      // SerializerProviderRef wrapping a different b0_2 field.
      builder.addElement("JsonPrimitive", SerializerProviderRef(b0_2.p))
      builder.addElement("JsonNull",      SerializerProviderRef(b0_2.q))
      builder.addElement("JsonLiteral",   SerializerProviderRef(b0_2.r))
      builder.addElement("JsonObject",    SerializerProviderRef(b0_2.s))
      builder.addElement("JsonArray",     SerializerProviderRef(b0_2.t))
    }
  }
}
