/*
 * Runs one of several unrelated actions, chosen by caseId, with the three untyped slots cast to
 * whatever that case expects. The public invoke(Any?) handles cases 1, 3 and 8 itself and sends
 * cases 2 and 4 to 7 to handleValue. Cases 0 and 9, and any unknown id, go to invoke(Throwable?).
 * Case 8 is usually built through the secondary constructor.
 */
package androidx.datastore.core

import android.view.View
import binder.DivBinder
import binding.BindingHolder
import channels.CallbackChannel
import channels.ChannelSymbols
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.f_2
import com.yandex.div.core.view2.divs.widgets.DivSelectView
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import com.yandex.div.internal.widget.tabs.TabView
import com.yandex.div2.DivSizeUnit
import errors.CoroutineErrors
import expression.ExpressionResolver
import expression.ValueGetter
import filter.RowFilter
import model.DivItem
import model.SelectStyle
import model.TabsConfig
import model.TabsStyle
import model.VariableBinding
import query.QueryResult
import queue.LoopState
import render.ViewUpdater
import storage.CursorRow
import storage.CursorSource
import tabs.DivTabsBinder
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Function object whose behaviour is selected by [caseId]; the meaning of [receiver],
 * [payload] and [context] depends on the selected case.
 */
class TaggedDispatchLambda(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?,
    val context: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Builds case 8 with the filter as receiver, the source as payload and the key set as context.
     * Each cursor row the filter accepts adds its value to that set, and the set keeps
     * first-insertion order.
     */
    constructor(source: CursorSource, filter: RowFilter, keys: LinkedHashSet<*>) : this(8, filter, source, keys)

    /**
     * Sets up a view from evaluated style expressions for cases 2, 4, 5 and 6. Any other id, in
     * practice 7, resolves the payload ValueGetter against the context resolver and passes the
     * result to the receiver callback.
     */
    fun handleValue(value: Any?) {
        when (caseId) {
            2 -> {
                val style = receiver as SelectStyle
                val resolver = payload as ExpressionResolver
                // font size clamped to the Int range
                val size = (style.size.evaluate(resolver) as Number).toLong().let { if (it < Int.MIN_VALUE.toLong()) Int.MIN_VALUE else if (it > Int.MAX_VALUE.toLong()) Int.MAX_VALUE else it.toInt() }
                val view = context as DivSelectView
                f_2.d(view, size, style.unit.evaluate(resolver) as DivSizeUnit)
                // Divides the spacing by the clamped size, so it becomes a share of the font size;
                // a spacing of 1.2 at size 12 gives 0.1.
                view.letterSpacing = (style.letterSpacing.evaluate(resolver) as Number).toDouble().toFloat() / size
            }
            4 -> {
                val tabs = receiver as TabsConfig
                // When the tabs config has no style of its own, the default title style supplies
                // the margins, line height and font size.
                val style = tabs.style ?: DivTabsBinder.DEFAULT_TITLE_STYLE
                val margins = style.margins
                val lineHeight = style.lineHeight
                // title height: line height (or 1.3 x font size) plus margins and paddings
                val textHeight = if (lineHeight != null) {
                    (lineHeight.evaluate(payload as ExpressionResolver) as Number).toLong()
                } else {
                    ((style.fontSize.evaluate(payload as ExpressionResolver) as Number).toFloat() * 1.3f).toLong()
                }
                val resolver = payload as ExpressionResolver
                val paddings = tabs.paddings
                // For example, with no line height and font size 10, the text height is 13;
                // margins 4 and 4 plus paddings 2 and 2 make the total 25.
                val height = textHeight +
                    (margins.top.evaluate(resolver) as Number).toLong() +
                    (margins.bottom.evaluate(resolver) as Number).toLong() +
                    (paddings.top.evaluate(resolver) as Number).toLong() +
                    (paddings.bottom.evaluate(resolver) as Number).toLong()
                val view = context as TabTitlesLayoutView
                val displayMetrics = view.resources.displayMetrics
                val layoutParams = view.layoutParams
                // The summed height and the screen's display metrics go to f_2.M, and its result
                // becomes the title strip's layout height.
                layoutParams.height = f_2.M(height, displayMetrics)
            }
            5 -> {
                val style = receiver as TabsStyle
                val resolver = payload as ExpressionResolver
                // font size clamped to the Int range
                val size = (style.fontSize.evaluate(resolver) as Number).toLong().let { if (it < Int.MIN_VALUE.toLong()) Int.MIN_VALUE else if (it > Int.MAX_VALUE.toLong()) Int.MAX_VALUE else it.toInt() }
                val view = context as TabView
                // The unit expression is evaluated separately for the font size and for the line
                // height below.
                val unit = style.fontSizeUnit
                f_2.d(view, size, unit.evaluate(resolver) as DivSizeUnit)
                view.letterSpacing = (style.letterSpacing.evaluate(resolver) as Number).toDouble().toFloat() / size
                // When the style has no line height, null is passed.
                f_2.g(view, style.lineHeight?.evaluate(resolver) as Long?, unit.evaluate(resolver) as DivSizeUnit)
            }
            6 -> {
                val updater = receiver as ViewUpdater
                // Binds the variable through the resolver, then invalidates the updater's view so
                // it redraws with the new value.
                updater.bind(payload as VariableBinding, context as ExpressionResolver)
                updater.view.invalidate()
            }
            else -> (receiver as (Any?) -> Any?).invoke((payload as ValueGetter).resolve(context as ExpressionResolver))
        }
    }

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> invoke(value as Throwable?)
            1 -> ((receiver as BindingHolder).binder as DivBinder).bindView(value as View, payload as DivItem, context as Div2View)
            2 -> handleValue(value)
            3 -> {
                // When true, no pages are disabled; when false, every page index is disabled.
                val restrictScroll = value as Boolean
                val adapter = (receiver as DivTabsLayout).divTabsAdapter
                if (adapter != null) {
                    val lastIndex = (context as TabsConfig).items.size - 1
                    // With 3 items the false case disables {0, 1, 2}; with no items lastIndex is
                    // -1 and the range is empty. Without an adapter nothing happens.
                    adapter.pager.setDisabledScrollPages(if (restrictScroll) LinkedHashSet<Int>() else (0..lastIndex).toSet())
                }
            }
            4 -> handleValue(value)
            5 -> handleValue(value)
            6 -> handleValue(value)
            7 -> handleValue(value)
            8 -> {
                val result = value as QueryResult
                val cursor = result.cursor()
                // The count check skips empty results before moveToFirst, and moveToNext ends the
                // loop after the last row.
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    do {
                        // A new CursorRow wraps the shared cursor at its current position, so it
                        // must be used before the cursor moves.
                        val row = CursorRow(payload as CursorSource, cursor)
                        if ((receiver as (Any?) -> Any?).invoke(row) as Boolean) {
                            (context as MutableSet<Any?>).add(row.value)
                        }
                        // Each row is marked consumed whether or not the filter accepted it.
                        row.consumed = true
                    } while (cursor.moveToNext())
                }
            }
            9 -> invoke(value as Throwable?)
            else -> invoke(value as Throwable?)
        }
    }

    /**
     * Handles completion with an optional cause for cases 0 and 9 and for unknown ids.
     */
    fun invoke(cause: Throwable?) {
        when (caseId) {
            0 -> {
                (receiver as (Any?) -> Any?).invoke(cause)
                val state = payload as LoopState
                (state.channel as Channel<Any?>).close(cause)
                // hand every element still queued to the undelivered-element callback
                while (true) {
                    val element = (state.channel as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (context as (Any?, Any?) -> Any?).invoke(element, cause)
                }
            }
            // Does nothing when the receiver is the NO_ELEMENT marker; otherwise the receiver is
            // the element that could not be delivered.
            9 -> if (receiver !== ChannelSymbols.NO_ELEMENT) {
                val elementCallback = (payload as CallbackChannel).onUndeliveredElement
                androidx.activity.b_2.x(context)
                // Hands the element to the undelivered-element callback; a failure it throws is
                // reported through context, as in the else case.
                val exception = androidx.appcompat.app.a.g(elementCallback, receiver, null)
                if (exception != null) {
                    CoroutineErrors.handleException(context as CoroutineContext, exception)
                }
            }
            else -> {
                val callback = receiver as (Any?) -> Any?
                val callbackContext = context as CoroutineContext
                // Applies the callback to the payload through a.g. Any exception it returns is
                // passed to the coroutine error handler with the callback's context instead of
                // being thrown here.
                val exception = androidx.appcompat.app.a.g(callback, payload, null)
                if (exception != null) {
                    CoroutineErrors.handleException(callbackContext, exception)
                }
            }
        }
    }
}
