/*
 * One-argument function whose behaviour is picked by kind, with each kind casting its untyped
 * argument to the type it needs, so a wrong argument type throws ClassCastException. The kinds
 * cover view-tree lookups, database calls, div filters, error text, a float clamp, a RecyclerView
 * reset, text conversion and ARGB channels.
 */
package androidx.activity

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.w0_2
import androidx.recyclerview.widget.RecyclerView
import colors.ArgbColor
import com.ixlanix.superconnect.R
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivTransitionTrigger
import div.lambdas.DivContainer
import div.lambdas.DivElement
import div.lambdas.DivEntry
import div.lambdas.DivItem
import errors.ErrorMessages
import evaluation.ArgumentSpec
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import sqlite.Database
import sqlite.Statement
import textutil.TextFormat
import transitions.TransitionItem
import viewgroups.ViewGroupChildren

class m0_2(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Masks uiMode with the night-mode bits and compares the result with the night-yes value,
        // so uiMode 0x21 gives 0x20 and true, while 0x11 gives 0x10 and false.
        0 -> (p1 as Resources).configuration.uiMode and 0x30 == 0x20
        1 -> w0_2()
        2 -> {
            val view = p1 as View
            // Null when there is no parent or the parent is not itself a View.
            view.parent as? View
        }
        3 -> {
            val view = p1 as View
            // Null when no tag is set or the tag is not a LifecycleOwner.
            view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        }
        4 -> (p1 as Database).queryInfo()
        5 -> (p1 as Database).queryFlag()
        6 -> (p1 as Database).queryState()
        7 -> null
        8 -> (p1 as Statement).execute()
        9 -> {
            val statement = p1 as Statement
            statement.executeUpdate()
        }
        10 -> {
            val item = p1 as DivItem
            item.id
        }
        11 -> {
            val entry = p1 as DivEntry
            entry.value
        }
        12 -> p1 as DivElement
        // Offers the long click to each ancestor until one handles it.
        13 -> {
            var view = p1 as View
            var handled = false
            while (true) {
                val parent = view.parent as? ViewGroup ?: break
                // The topmost ViewGroup, whose parent is null, is never asked; if no ancestor
                // handles the click, the result stays false.
                if (parent.parent == null) break
                handled = parent.performLongClick()
                if (handled) break
                view = parent
            }
            handled
        }
        14, 16 -> !(p1 as DivElement is DivContainer)
        // Comparing with false makes a missing trigger list count as true; only a list that lacks
        // STATE_CHANGE gives false.
        15, 17 -> (p1 as TransitionItem).div.base().transitionTriggers()?.contains(DivTransitionTrigger.STATE_CHANGE) != false
        18, 19 -> {
            val throwable = p1 as Throwable
            when (kind) {
                // Kind 18 puts the reason of a ParsingException before the message; kind 19 gives
                // only the described message.
                18 -> if (throwable is ParsingException) {
                    " - ${throwable.reason}: ${ErrorMessages.describe(throwable)}"
                } else {
                    " - ${ErrorMessages.describe(throwable)}"
                }
                else -> " - ${ErrorMessages.describe(throwable)}"
            }
        }
        20 -> {
            val floatValue = (p1 as Number).toFloat()
            // Negatives become 0, but NaN passes through, since NaN < 0 is false.
            if (!(floatValue < 0.0f)) floatValue else 0.0f
        }
        21 -> {
            val view = p1 as RecyclerView
            // Calls a() on the view's pool, then clears the translation on each current child.
            view.recycledViewPool.a()
            for (child in ViewGroupChildren.children(view)) {
                child.translationX = 0.0f
                child.translationY = 0.0f
            }
            Unit
        }
        22, 23, 25 -> TextFormat.asText(p1)
        24 -> {
            val argument = p1 as ArgumentSpec
            // An argument of type Int marked vararg reads "vararg Int"; otherwise the result is
            // just the type text.
            if (argument.isVararg) "vararg ${argument.type}" else argument.type.toString()
        }
        // Color channels of a packed ARGB value.
        26 -> (p1 as ArgbColor).value ushr 24
        27 -> (p1 as ArgbColor).value and 0xff
        28 -> ((p1 as ArgbColor).value shr 8) and 0xff
        else -> ((p1 as ArgbColor).value shr 16) and 0xff
    }

    /**
     * Kinds that share a branch, such as 14 and 16, behave the same; kinds 4 to 9 are created in
     * the init block without being stored.
     */
    companion object {
        @JvmField val nightModeCheck = m0_2(0)
        @JvmField val viewModelInitializer = m0_2(1)
        @JvmField val parentViewGetter = m0_2(2)
        @JvmField val lifecycleOwnerGetter = m0_2(3)

        init {
            m0_2(4)
            m0_2(5)
            m0_2(6)
            m0_2(7)
            m0_2(8)
            m0_2(9)
        }

        @JvmField val itemIdGetter = m0_2(10)
        @JvmField val entryValueGetter = m0_2(11)
        @JvmField val divCast = m0_2(12)
        @JvmField val longClickPropagator = m0_2(13)
        @JvmField val nonContainerPredicate = m0_2(14)
        @JvmField val transitionTriggerFilter = m0_2(15)
        @JvmField val nonContainerFilter = m0_2(16)
        @JvmField val transitionTriggerCheck = m0_2(17)
        @JvmField val parsingErrorFormatter = m0_2(18)
        @JvmField val errorFormatter = m0_2(19)
        @JvmField val nonNegativeClamp = m0_2(20)
        @JvmField val recyclerViewReset = m0_2(21)
        @JvmField val toText = m0_2(22)
        @JvmField val toDisplayText = m0_2(23)
        @JvmField val argumentFormatter = m0_2(24)
        @JvmField val toJoinText = m0_2(25)
        @JvmField val alphaComponent = m0_2(26)
        @JvmField val blueComponent = m0_2(27)
        @JvmField val greenComponent = m0_2(28)
        @JvmField val redComponent = m0_2(29)
    }
}
