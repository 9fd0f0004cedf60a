/*
 * Implements many small one-argument callbacks in a single function object, choosing the behaviour
 * by an integer kind and acting on one stored owner object. Every call enters through
 * invoke(Any?), which switches on kind. Simple cases run inline, and the rest cast the argument
 * and forward to a typed overload (invoke(Throwable?), invoke(String), invoke(Boolean),
 * invoke(CharSequence)), to describe or to elementDescription. Each of those switches on the same
 * kind again. Nothing is shared between instances, but each kind assumes owner has the type its
 * branch casts to, so owner and kind must be paired correctly at construction.
 */
package androidx.datastore.core

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import builders.NoOpBuilders

import callbacks.Action
import callbacks.BiCallback
import callbacks.Callback

import clicks.ClickHandler

import com.ixlanix.superconnect.R
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.f_2
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.internal.widget.EllipsizedTextView
import com.yandex.div.internal.widget.FrameContainerLayout
import com.yandex.div2.DivVideoScale

import descriptors.ContextualKind
import context.Descriptor
import descriptors.ElementsBuilder
import descriptors.SimpleDescriptor

import drawables.ScaledBitmapDrawable

import errors.ErrorCollectors
import errors.ErrorDetailsView
import errors.ErrorModel
import errors.ErrorViewAction
import errors.ErrorViewController
import errors.ErrorVisualMonitor

import expressions.ExpressionCache

import filters.ItemFilter

import flags.FlagReceiver

import items.FilterEntry

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.internal.d0_2
import kotlinx.serialization.internal.h1_2
import kotlinx.serialization.internal.t1_2
import kotlinx.serialization.internal.v1_2

import notifications.VariableNotifier
import notifications.VariableNotifierGroup

import observers.ListenerIterator
import observers.ListenerList
import observers.Subscription

import runtime.BindingContext
import runtime.CollectorSubscription
import runtime.DelayedTaskHandler
import runtime.LogId

import serializers.OpenPolymorphicSerializer
import serializers.Serializer

import storage.DatabaseAccess

import tags.DataTag

import tasks.CompletionHandle

import touch.PagerInterceptListener

import variables.Variable

/**
 * owner and kind are set once at construction, so an instance does the same job on every call. If
 * owner does not have the type its kind's branch casts to, the call fails with a
 * ClassCastException. The arity of 1 given to Lambda matches the single-argument invoke(Any?)
 * below.
 */
class p_2(@JvmField val owner: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Callback {

    /** Describes the element at [index] as "name: serialName". */
    fun elementDescription(index: Int): String {
        // Kind 23 joins a name and a serial name read from a SimpleDescriptor, and the dispatcher
        // sends kind 25 to the h1_2 branch. For example, an element named "id" whose descriptor
        // has serialName "kotlin.Int" yields "id: kotlin.Int".
        when (kind) {
            23 -> {
                val descriptor = owner as SimpleDescriptor
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            else -> {
                val descriptor = owner as h1_2
                return descriptor.e[index] + ": " + descriptor.i(index).serialName
            }
        }
    }

    /**
     * Kind 22 adds the "type" and "value" elements in that order and then the owner's class
     * annotations. Kind 24 only copies annotations from owner. Kind 26 reaches the else branch,
     * which adds "first", "second" and "third" in that order from the three serializers.
     */
    fun describe(builder: ElementsBuilder) {
        when (kind) {
            22 -> {
                builder.element("type", t1_2.b)
                val serializer = owner as OpenPolymorphicSerializer
                // The value element gets a contextual descriptor with no type parameters, whose
                // name wraps the base class name returned by f(). A base class reported as "Shape"
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                builder.element(
                    "value",
                    androidx.appcompat.app.a.f(
                        "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as kotlin.jvm.internal.b_2).f() + ">",
                        ContextualKind.INSTANCE,
                        arrayOf<Descriptor>(),
                        NoOpBuilders.descriptorBuilder
                    )
                )
                // This replaces whatever annotations the builder held, rather than adding to them.
                builder.annotations = serializer.classAnnotations
            }
            24 -> {
                builder.annotations = (owner as d0_2).d
            }
            else -> {
                val serializer = owner as v1_2
                builder.element("first", serializer.a_4.descriptor)
                builder.element("second", serializer.b.descriptor)
                builder.element("third", serializer.c.descriptor)
            }
        }
    }

    /**
     * The argument is null when the awaited work finished normally. Kind 0 and kind 1 have their
     * own branches; every other kind, such as kind 21, releases owner as a CompletionHandle
     * whatever e is.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            // A non-null error is first passed on wrapped in h_2. The path entry is removed in
            // both outcomes, so it is dropped after a failure as well as after success.
            0 -> {
                if (e != null) {
                    (owner as e0_2).g.i(h_2(e))
                }
                val lock = e0_2.k
                val store = owner as e0_2
                // The removal runs while holding e0_2.k, so it cannot interleave with other code
                // that synchronizes on that same object.
                synchronized(lock) {
                    e0_2.j.remove(store.a().absolutePath)
                }
                return
            }
            // A null error requires future.b to be done already, and require throws
            // IllegalArgumentException if it is not. A CancellationException cancels it with
            // interruption. Any other error fails it with its cause when one exists, so an
            // ExecutionException wrapping an IOException fails it with the IOException.
            1 -> {
                val future = owner as androidx.work.l_2
                if (e == null) {
                    require(future.b.isDone)
                    return
                } else if (e is CancellationException) {
                    future.b.cancel(true)
                    return
                } else {
                    future.b.fail(e.cause ?: e)
                    return
                }
            }
            else -> {
                (owner as CompletionHandle).release()
                return
            }
        }
    }

    /**
     * Kind 3 passes the key to every callback of a VariableNotifier, and kind 4 to every callback
     * of a VariableNotifierGroup, in iteration order. An empty callback collection does nothing.
     */
    fun invoke(key: String) {
        when (kind) {
            3 -> {
                for (next in (owner as VariableNotifier).callbacks) {
                    next.invoke(key)
                }
                return
            }
            else -> {
                for (next2 in (owner as VariableNotifierGroup).callbacks) {
                    next2.invoke(key)
                }
                return
            }
        }
    }

    /**
     * The Map, Set, List and ListenerList casts cannot check their type arguments, hence the
     * suppression. Action kinds return Unit, while kinds 5, 7 and 18 return a Boolean and kinds
     * 19, 20, 23, 25 and the last case return a value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            1 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            // A changed variable invalidates every cached expression key listed as depending on
            // its name. If nothing depends on it, nothing happens. Each key's cached value is
            // removed before that key's observers are called.
            2 -> {
                val variable = p1 as Variable
                val cache = owner as ExpressionCache
                val dependents = cache.dependencies[variable.name] as Set<String>?
                // Copy the keys so the cache can be changed while they are walked.
                val list: List<String>? = dependents?.toList()
                if (list != null) {
                    for (key in list) {
                        cache.values.remove(key)
                        val listeners = cache.observers[key] as ListenerList?
                        if (listeners != null) {
                            val iterator = ListenerIterator(listeners)
                            while (iterator.hasNext()) {
                                (iterator.next() as Action).invoke()
                            }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                invoke(p1 as String)
                return Unit
            }
            4 -> {
                invoke(p1 as String)
                return Unit
            }
            5 -> {
                val logId = p1 as LogId
                // True only when the log's data tag equals the owner tag's id.
                return logId.dataTag == (owner as DataTag).id
            }
            6 -> {
                // The argument is used as the token of pending posts on the handler. Because the
                // cast rejects null, the remove-everything behaviour of
                // removeCallbacksAndMessages(null) cannot be reached from here.
                val token = p1 as Map<*, *>
                (owner as DelayedTaskHandler).handler.removeCallbacksAndMessages(token)
                return Unit
            }
            7 -> {
                // Returns true for any view except a DivStateLayout. State layouts with a non-null
                // path are stored in owner under that path, and a later layout with the same path
                // replaces the earlier one.
                val view = p1 as View
                val b = view !is DivStateLayout
                if (view is DivStateLayout) {
                    val path = view.path
                    if (path != null) {
                        (owner as MutableMap<Any, View>)[path] = view
                    }
                }
                return b
            }
            8 -> {
                val bitmap = p1 as Bitmap
                val drawable = owner as ScaledBitmapDrawable
                // The new bitmap replaces any pending source and is flagged for rescaling.
                // invalidateSelf then asks for a redraw so it is shown.
                drawable.bitmap = bitmap
                drawable.pendingSource = null
                drawable.needsRescale = true
                drawable.invalidateSelf()
                return Unit
            }
            9 -> {
                val longValue = (p1 as Number).toLong()
                val divGridLayout = owner as DivGridLayout
                // Clamp the value into the Int range.
                val columnCount: Int
                // For example, 3_000_000_000 becomes Int.MAX_VALUE, -3_000_000_000 becomes
                // Int.MIN_VALUE, and 5 stays 5.
                if (longValue >= Int.MIN_VALUE.toLong() && longValue <= Int.MAX_VALUE.toLong()) {
                    columnCount = longValue.toInt()
                } else if (longValue > 0L) {
                    columnCount = Int.MAX_VALUE
                } else {
                    columnCount = Int.MIN_VALUE
                }
                divGridLayout.setColumnCount(columnCount)
                return Unit
            }
            // Kinds 10 and 13 go through invoke(Boolean), and kinds 11 and 12 through
            // invoke(CharSequence). Each of those overloads switches on kind again.
            10 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            11 -> {
                invoke(p1 as CharSequence)
                return Unit
            }
            12 -> {
                invoke(p1 as CharSequence)
                return Unit
            }
            13 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            14 -> {
                val divVideoScale = p1 as DivVideoScale
                (owner as DivPlayerView).setScale(divVideoScale)
                return Unit
            }
            15 -> {
                val model = p1 as ErrorModel
                val controller = owner as ErrorViewController
                val last = controller.lastModel
                val showDetails = model.showDetails
                val root: ViewGroup = controller.root
                // On the first model, or when showDetails flips, both the counter and the details
                // views are removed. Only the view for the current mode is then rebuilt below.
                if (last == null || last.showDetails != showDetails) {
                    val d = controller.counterView
                    if (d != null) {
                        root.removeView(d)
                    }
                    controller.counterView = null
                    val e = controller.detailsView
                    if (e != null) {
                        root.removeView(e)
                    }
                    controller.detailsView = null
                }
                val warnings = model.warningCount
                val errors = model.errorCount
                if (showDetails) {
                    if (controller.detailsView == null) {
                        val context: Context = root.context
                        val first = ErrorViewAction(controller, 0)
                        val second = ErrorViewAction(controller, 1)
                        val details = ErrorDetailsView(context, first, second)
                        // -1 is MATCH_PARENT, so the details view fills the root.
                        root.addView(details, ViewGroup.LayoutParams(-1, -1))
                        controller.detailsView = details
                    }
                    val details = controller.detailsView
                    if (details != null) {
                        // With both counts above zero, the errors come first, then a blank line,
                        // then the warnings. With no warnings, only the error text is used. With
                        // only warnings, the warning text stays.
                        var text = model.warningDetails
                        val errorText = model.errorDetails
                        if (errors > 0 && warnings > 0) {
                            text = "$errorText\n\n$text"
                        } else if (warnings <= 0) {
                            text = errorText
                        }
                        details.detailsText.text = text
                    }
                } else {
                    // An empty counter text removes the counter view instead of showing an empty
                    // badge.
                    val hasCounter = model.counterText().length > 0
                    var background = R.drawable.error_counter_background
                    if (hasCounter) {
                        if (controller.counterView == null) {
                            val context2: Context = root.context
                            val appCompatTextView = AppCompatTextView(context2)
                            appCompatTextView.setBackgroundResource(R.drawable.error_counter_background)
                            appCompatTextView.textSize = 12.0f
                            appCompatTextView.setTextColor(ViewCompat.MEASURED_STATE_MASK)
                            // 17 is Gravity.CENTER. MEASURED_STATE_MASK, used as a colour, is
                            // opaque black.
                            appCompatTextView.gravity = 17
                            appCompatTextView.elevation =
                                appCompatTextView.resources.getDimension(R.dimen.div_shadow_elevation)
                            appCompatTextView.setOnClickListener(ClickHandler(controller, 5))
                            val displayMetrics: DisplayMetrics = root.context.resources.displayMetrics
                            val w = f_2.w(24, displayMetrics)
                            val layoutParams = ViewGroup.MarginLayoutParams(w, w)
                            val w2 = f_2.w(8, displayMetrics)
                            layoutParams.topMargin = w2
                            layoutParams.leftMargin = w2
                            layoutParams.rightMargin = w2
                            layoutParams.bottomMargin = w2
                            val layout = FrameContainerLayout(root.context)
                            layout.addView(appCompatTextView, layoutParams)
                            // The badge is wrapped in a frame that fills the root, and the frame
                            // is what counterView holds.
                            root.addView(layout, -1, -1)
                            controller.counterView = layout
                        }
                    } else {
                        val d3 = controller.counterView
                        if (d3 != null) {
                            root.removeView(d3)
                        }
                        controller.counterView = null
                    }
                    // The badge text view is the frame's first child, so a frame without one
                    // leaves counter null and the update is skipped.
                    val d4: ViewGroup? = controller.counterView
                    val child: View?
                    if (d4 != null) {
                        child = d4.getChildAt(0)
                    } else {
                        child = null
                    }
                    val counter = child as? AppCompatTextView
                    if (counter != null) {
                        counter.text = model.counterText()
                        // Both counts above zero select the combined background, and warnings
                        // alone select the warning one. Otherwise the error background set on
                        // creation is kept.
                        if (warnings > 0 && errors > 0) {
                            background = R.drawable.warning_error_counter_background
                        } else if (warnings > 0) {
                            background = R.drawable.warning_counter_background
                        }
                        counter.setBackgroundResource(background)
                    }
                }
                // The model is stored so the next call can detect a change of showDetails.
                controller.lastModel = model
                return Unit
            }
            16 -> {
                // Binding to a new tag first closes the previous subscription, so helper.e holds
                // at most one. The observer is then registered and called at once with the current
                // errors and warnings, so it does not wait for the next change to see them.
                val binding = p1 as BindingContext
                val helper = (owner as ErrorVisualMonitor).c
                val previous = helper.e as Subscription?
                previous?.close()
                val collector = (helper.a_4 as ErrorCollectors).getOrCreate(binding.tag, binding.data)
                val observer = helper.f as BiCallback
                collector.observers.add(observer)
                collector.notifyChanged()
                observer.invoke(collector.errors, collector.warnings)
                helper.e = CollectorSubscription(1, collector, observer)
                return Unit
            }
            17 -> {
                val recyclerView = p1 as RecyclerView
                // Gives the list the owner's recycled view pool, so lists handled with the same
                // owner share recycled views.
                recyclerView.setRecycledViewPool(owner as androidx.recyclerview.widget.t1_2)
                return Unit
            }
            18 -> {
                val entry = p1 as FilterEntry
                // True for entries the filter does not match.
                return !(owner as ItemFilter).matches(entry.value)
            }
            19 -> {
                val access = p1 as DatabaseAccess
                val sb = StringBuilder()
                // The owner's ids become a quoted IN list. For example, {a, b'c} becomes ('a',
                // 'b''c').
                sb.append("\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n ")
                // Quotes inside ids are doubled so they stay inside the SQL literals.
                sb.append((owner as Set<*>).joinToString("', '", "('", "')") { it.toString().replace("'", "''") })
                // The cursor is returned open, and closing it is left to the caller.
                val cursor: Cursor = access.db.rawQuery(sb.toString(), arrayOf<String>())
                return cursor
            }
            20 -> {
                // runCatching turns a throwing factory or a non-Throwable result into null. A
                // recreated exception is kept if its message equals the original message "boom",
                // or equals the original's toString(), such as "java.io.IOException: boom".
                val exception = p1 as Throwable
                val factory = owner as Callback
                // Keep the recreated exception only when its message matches the original.
                return runCatching {
                    val throwable = factory.invoke(exception) as Throwable
                    if (exception.message != throwable.message && throwable.message != exception.toString()) {
                        null
                    } else {
                        throwable
                    }
                }.getOrNull()
            }
            21 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            // Kinds 22, 24 and 26 build descriptor elements through describe, and kinds 23 and 25
            // format element names through elementDescription.
            22 -> {
                describe(p1 as ElementsBuilder)
                return Unit
            }
            23 -> {
                return elementDescription((p1 as Number).toInt())
            }
            24 -> {
                describe(p1 as ElementsBuilder)
                return Unit
            }
            25 -> {
                return elementDescription((p1 as Number).toInt())
            }
            26 -> {
                describe(p1 as ElementsBuilder)
                return Unit
            }
            else -> {
                // Any remaining kind only requires a List argument and returns owner as a
                // Serializer.
                p1 as List<*>
                return owner as Serializer
            }
        }
    }

    /**
     * For kind 10, true installs the shared intercept listener on the pager and false removes it.
     */
    fun invoke(b: Boolean) {
        when (kind) {
            10 -> {
                val divPagerView = owner as DivPagerView
                divPagerView.setOnInterceptTouchEventListener(if (b) PagerInterceptListener.INSTANCE else null)
                return
            }
            else -> {
                owner as FlagReceiver
            }
        }
    }

    /**
     * Kind 11 sets the ellipsis text of an EllipsizedTextView. Kind 12 and the fallback both
     * replace the text of a plain TextView.
     */
    fun invoke(charSequence: CharSequence) {
        when (kind) {
            12 -> {
                (owner as TextView).setText(charSequence, TextView.BufferType.NORMAL)
                return
            }
            11 -> {
                (owner as EllipsizedTextView).setEllipsis(charSequence)
                return
            }
            else -> {
                (owner as TextView).setText(charSequence, TextView.BufferType.NORMAL)
            }
        }
    }
}
