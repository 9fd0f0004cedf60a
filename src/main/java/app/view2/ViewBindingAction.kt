/*
 * Each value of kind selects one branch, which casts target, arg and p1 to the types that branch
 * expects. A mismatch between kind and the supplied values therefore fails with a
 * ClassCastException on first invocation rather than at construction. The branches cover
 * completing futures, SQL execution, variable observation, div view binding, storage statements,
 * handler cleanup and lock release. Most of them return Unit, but kind 1 returns null, kind 4
 * returns true and kind 12 returns a Boolean.
 */
package app.view2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import borders.BorderSupport
import callbacks.ValueCallback
import com.ixlanix.superconnect.R
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.a1_2
import com.yandex.div.core.view2.divs.n0_2
import com.yandex.div.core.view2.divs.p0_2
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.core.view2.divs.x1_2
import com.yandex.div.core.widget.LoadableImageView
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import com.yandex.div2.DivImageScale
import com.yandex.div2.DivVisibility
import divdata.DivElement
import divdata.DivIdEntry
import divdata.WrappedDivElement
import divtabs.TabsState
import expressions.Resolver
import handlers.HandlerDispatcher
import images.BitmapImage
import images.DrawableImage
import images.LoadedImage
import input.InputMask
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import locks.OwnerLock
import room.AutoClosingStatement
import storage.InsertRawJsonsStatement
import storage.RawJsonStorage
import storagecallbacks.FailedTransactionsHandler
import variables.ObservableValue

// Several unrelated callbacks share this class; kind selects one, target and arg are its captured values.
class ViewBindingAction(val kind: Int, val target: Any?, val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Completes the future from a finished Deferred. A CancellationException becomes
        // setCancelled and any other throwable becomes setException. getCompleted is read only
        // when the throwable is null, which is the only case where a result exists.
        0 -> {
            val th = p1 as Throwable?
            if (th != null) {
                if (th is CancellationException) {
                    (target as CallbackToFutureAdapter.Completer<Any?>).setCancelled()
                } else {
                    (target as CallbackToFutureAdapter.Completer<Any?>).setException(th)
                }
            } else {
                (target as CallbackToFutureAdapter.Completer<Any?>).set((arg as Deferred<*>).getCompleted())
            }
            Unit
        }
        1 -> {
            // Executes target as an SQL statement, using arg as its bind arguments, on the
            // database passed in.
            val db = p1 as SupportSQLiteDatabase
            db.execSQL(target as String, arg as Array<Any?>)
            null
        }
        2 -> {
            val db = p1 as SupportSQLiteDatabase
            target as AutoClosingStatement
            db.z(null)
            throw NullPointerException()
        }
        3 -> {
            val changed = p1 as ObservableValue
            val variable = changed.currentValue()
            // The ObjectRef caches the last forwarded value, and the callback fires only when the
            // new value is not equal to it. Starting from null, the sequence A, A, B notifies
            // twice: once for A and once for B.
            val ref = target as Ref.ObjectRef<Any?>
            if (ref.element != variable) {
                ref.element = variable
                (arg as ValueCallback).onChanged(variable)
            }
            Unit
        }
        4 -> {
            val div = p1 as DivElement
            // Elements that are not wrapped are skipped, and wrapped ones append their evaluated
            // expression to the end of the deque in the order the callback is called.
            if (div is WrappedDivElement) {
                (target as ArrayDeque<Any?>).addLast(div.value.expression.evaluate(arg as Resolver))
            }
            true
        }
        5 -> {
            // The loaded image, possibly null, goes to the target callback first. Afterwards the
            // bitmap-load tag on the view is cleared.
            val image = p1 as LoadedImage?
            (target as (Any?) -> Any?).invoke(image)
            (arg as LoadableImageView).setTag(
                R.id.bitmap_load_references_tag,
                null
            )
            Unit
        }
        6 -> {
            val stateDescriptionString = p1 as String
            with(target as n0_2) {
                ViewCompat.setStateDescription(arg as View, stateDescriptionString)
            }
            Unit
        }
        7 -> {
            // Turns border clipping on or off. When it is turned off, the parent is also told not
            // to clip its children. This branch never turns the parent's clipping back on.
            val clipRadius = p1 as Boolean
            with(target as p0_2) {
                val view = arg as ViewGroup
                (view as BorderSupport).setNeedClipping(clipRadius)
                view.parent.apply {
                    if (!clipRadius && this is ViewGroup) {
                        this.clipChildren = false
                    }
                }
            }
            Unit
        }
        8 -> {
            val scale = p1 as DivImageScale
            with(target as a1_2) {
                (arg as DivImageView).setImageScale(com.yandex.div.core.view2.divs.f_2.S(scale))
            }
            Unit
        }
        9 -> {
            val c = p1 as InputMask?
            (target as Ref.ObjectRef<Any?>).element = c
            c?.let {
                with(arg as DivInputView) {
                    setText(c.formattedText())
                    setSelection(c.cursorPosition)
                }
            }
            Unit
        }
        10 -> {
            val descriptionString = p1 as String
            val ref = target as Ref.ObjectRef<Any?>
            // Nothing happens until the ref holds a value, and that value is cast to String.
            ref.element?.let {
                (arg as Div2View).A(it as String, descriptionString)
            }
            Unit
        }
        11 -> {
            val visibility = p1 as DivVisibility
            val paamittedDiv = target as x1_2
            val paamitterTabRef = arg as IndexedValue<DivElement>
            // The map n records the last visibility of each element, and a missing entry counts as
            // not visible.
            val paamitterVisibility =
                (paamittedDiv.n[paamitterTabRef.value] ?: false) as Boolean
            val newPaamitterVisibility = visibility != DivVisibility.GONE

            if (!paamitterVisibility && newPaamitterVisibility) { // became visible
                // A newly visible element is inserted before the first entry in l with a larger
                // original index, which keeps original order. For example, l holding indices 0 and
                // 3 with index 2 appearing gives position 1 and the order 0, 2, 3. If there is no
                // larger index, the element is appended at the end.
                val indexWithListener = paamittedDiv.l
                    .indexOfFirst { it.index > paamitterTabRef.index }
                    .takeIf { it != -1 } ?: paamittedDiv.l.size
                paamittedDiv.l.add(indexWithListener, paamitterTabRef)
                paamittedDiv.notifyItemInserted(indexWithListener)
            } else if (paamitterVisibility && !newPaamitterVisibility) { // became invisible
                // Here n says the element was visible, so it is expected to be in l, and it is
                // removed from its current position.
                val index = paamittedDiv.l.indexOf(paamitterTabRef)
                paamittedDiv.l.removeAt(index)
                paamittedDiv.notifyItemRemoved(index)
            }
            // The map is updated in every case so the next change is compared against this
            // visibility.
            paamittedDiv.n[paamitterTabRef.value] = newPaamitterVisibility
            Unit
        }
        12 -> {
            val entry = p1 as DivIdEntry
            // A predicate that is true when the entry's id, evaluated with the resolver, equals
            // arg.
            entry.id.evaluate(target as Resolver) == arg as String
        }
        13 -> {
            val aVideo = p1 as LoadedImage?
            if (aVideo != null) {
                val view = arg as ImageView
                view.visibility = View.VISIBLE
                if (aVideo is DrawableImage) {
                    view.setImageDrawable(aVideo.drawable)
                } else if (aVideo is BitmapImage) {
                    view.setImageBitmap(aVideo.bitmap)
                }
            }
            (target as DivPlayerView).visibility = View.VISIBLE
            Unit
        }
        14 -> {
            // The tab id is stored in the state first. The pager is moved only when its current
            // item differs, and if no adapter or pager holder exists only the state changes. An id
            // of 3000000000 would become Int.MAX_VALUE here.
            val tabId = (p1 as Number).toLong()
            (target as TabsState).selectedTabId = tabId
            (arg as DivTabsLayout).divTabsAdapter?.apply {
                pagerHolder?.apply {
                    // out-of-range ids are clamped to the Int range
                    val newIndex = tabId.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                    if ((pager as ScrollableViewPager).currentItem != newIndex) {
                        (pager as ScrollableViewPager).x(newIndex)
                    }
                }
            }
            Unit
        }
        15 -> {
            val list = p1 as MutableList<Any?>
            // Appends to the list one insert statement for the raw JSON list in arg, using the
            // default handling for failed transactions.
            list.add(
                (target as RawJsonStorage).let {
                    InsertRawJsonsStatement(
                        arg as List<*>,
                        FailedTransactionsHandler.DEFAULT
                    )
                }
            )
            Unit
        }
        16 -> {
            (target as HandlerDispatcher).handler.removeCallbacks(arg as Runnable)
            Unit
        }
        else -> {
            (target as OwnerLock).unlock(arg)
            Unit
        }
    }
}
