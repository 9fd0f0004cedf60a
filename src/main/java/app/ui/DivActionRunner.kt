/*
 * A no-argument callable that runs one of two deferred jobs, chosen by which constructor built it
 * and recorded in kind. The five untyped fields are shared by both modes and hold different
 * objects in each, so every read casts them back. Mode 0 walks an array of div actions, limits
 * each one with a per-key counter in the dispatcher, and passes on any action no handler claims.
 * Mode 1 calls the binder with a menu item, then fires a click listener on the view.
 */
package app.ui

import android.view.View
import app.ads.ui.ClickActionListener
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.t_2
import com.yandex.div.logging.Severity
import lc.ExpressionResolver
import div.lambdas.cj
import div.lambdas.o5_2
import div.lambdas.p0_2
import div.lambdas.rd_2
import wb.DebugLog
import wb.TraceLog
import java.util.UUID

class DivActionRunner : () -> Unit {
    private val kind: Int // 0 = run actions for a view, 1 = menu item click
    /**
     * In mode 0, actions holds the action array and resolver holds the expression resolver. In
     * mode 1, actions holds the binder and resolver holds the menu.
     */
    private val actions: Any?
    private val holder: Any?
    private val view: Any?
    private val target: Any?
    private val resolver: Any?

    constructor(binder: t_2, bindingScope: DivBindingScope, view: View, item: p0_2, menu: com.yandex.div.internal.widget.menu.a) {
        this.kind = 1
        this.actions = binder
        this.holder = bindingScope
        this.view = view
        this.target = item
        this.resolver = menu
    }

    constructor(
        actions: Any?,
        dispatcher: ActionDispatcher,
        divView: Div2View,
        resolver: ExpressionResolver,
        view: View
    ) {
        this.kind = 0
        this.actions = actions
        this.holder = dispatcher
        this.target = divView
        this.resolver = resolver
        this.view = view
    }

    override fun invoke() {
        when (kind) {
            0 -> runDivActions()
            else -> runLegacyImage()
        }
    }

    /**
     * The binder call uses the binding scope's resolver, not the resolver field, which holds the
     * menu in this mode.
     */
    private fun runLegacyImage() {
        val binder = actions as t_2
        val logger = binder.b
        val bindingScope = holder as DivBindingScope
        val divView = bindingScope.divView
        logger.javaClass
        binder.c.a(target as p0_2, bindingScope.resolver)

        val menu = resolver as com.yandex.div.internal.widget.menu.a
        menu.javaClass
        val listener = ClickActionListener(menu, 7)
        listener.onClick(view as View)
    }

    private fun runDivActions() {
        val closureActions = actions as Array<rd_2>
        val dispatcher = holder as ActionDispatcher
        val closureDiv2View = target as Div2View
        val closureResolver = resolver as ExpressionResolver
        val closureView = view as View
        for (action in closureActions) {
            dispatcher.javaClass
            // The counter key is computed from the Div2View and the string that action.d()
            // evaluates to under the resolver.
            val key = com.bumptech.glide.e_2.r(closureDiv2View, action.d().a(closureResolver) as String)
            val counts = dispatcher.actionCounts
            var stored = counts.get(key)
            // The first use of a key stores 0, so the map has an entry before the limit check.
            if (stored == null) {
                stored = 0
                counts.put(key, stored)
            }
            var count = (stored as Number).toInt()
            val logLevel = DebugLog.minLevel
            DebugLog.check(Severity.DEBUG)
            // The limit comes from action.c(), and 0 means no limit. Example: with a limit of 2,
            // the action runs at counts 0 and 1, and a third call at count 2 skips it.
            val longValue = (action.c().a(closureResolver) as Number).toLong()
            if (longValue == 0L || count < longValue) {
                val dispatcherHandler = dispatcher.actionHandler
                val useActionUid = dispatcherHandler.useActionUid
                val sender = dispatcher.actionSender
                val logger = dispatcher.logger
                // The two branches differ only in whether a fresh UUID log id goes to the
                // handlers. The view's own handler is asked first, then the dispatcher's handler,
                // and the action reaches sender.b only if both decline or the view has no handler.
                if (useActionUid) {
                    val logId = UUID.randomUUID().toString()
                    val actionHandler = closureDiv2View.actionHandler
                    if ((actionHandler == null || !actionHandler.handleAction(action, closureDiv2View, closureResolver, logId))
                        && !dispatcherHandler.handleAction(action, closureDiv2View, closureResolver, logId)
                    ) {
                        if (action is cj) {
                            logger.javaClass
                        } else if (action is o5_2) {
                            logger.javaClass
                        }
                        sender.b(action, closureResolver)
                    }
                } else {
                    val actionHandler = closureDiv2View.actionHandler
                    if ((actionHandler == null || !actionHandler.handleAction(action, closureDiv2View, closureResolver))
                        && !dispatcherHandler.handleAction(action, closureDiv2View, closureResolver)
                    ) {
                        if (action is cj) {
                            logger.javaClass
                        } else if (action is o5_2) {
                            logger.javaClass
                        }
                        sender.b(action, closureResolver)
                    }
                }
                // The counter rises for every action that passed the limit, whether or not a
                // handler claimed it.
                count++
                counts.put(key, count)
                val traceLevel = TraceLog.level
            }
        }
    }
}
