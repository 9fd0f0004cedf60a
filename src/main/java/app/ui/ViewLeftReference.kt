/*
 * Function object returning a view's left edge relative to its parent.
 */
package app.ui

import android.view.View

object ViewLeftReference : ((View) -> Int) {
    override operator fun invoke(view: View) = view.left
}
