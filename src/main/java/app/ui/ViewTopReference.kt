/*
 * Function object returning a view's top edge relative to its parent.
 */
package app.ui

import android.view.View

object ViewTopReference : ((View) -> Int) {
    override fun invoke(view: View) = view.top
}
