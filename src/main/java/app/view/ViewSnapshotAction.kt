package app.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewutil.ViewImageUtils

class ViewSnapshotAction private constructor(
    val mode: Int,
    val view: View,
    val imageView: ImageView,
) : Lambda<Unit>(0), Function0<Unit> {

    // Mode 1: draws the view into a fresh bitmap shown by the image view.
    constructor(view: View, imageView: ImageView) : this(1, view, imageView)

    // Mode 0: hands both views to the shared view-to-image helper.
    constructor(imageView: ImageView, view: View) : this(0, view, imageView)

    fun snapshot() {
        when (mode) {
            0 -> ViewImageUtils.renderInto(view, imageView)
            else -> {
                // Throws if the view has not been laid out yet, because a zero width or height is
                // rejected by Bitmap.createBitmap.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Shifts by the scroll offset so the visible area lands at the bitmap origin;
                // without it a view scrolled by 100px would draw its top hidden rows.
                canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                view.draw(canvas)
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Running this as a Function0 is the same as calling snapshot().
     */
    override fun invoke() = snapshot()
}
