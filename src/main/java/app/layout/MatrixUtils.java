/*
 * Builds into the given matrix the transform from a view's local coordinates to an ancestor's,
 * recursing up the parent chain and prepending each level's scroll, position and own matrix.
 */
package app.layout;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class MatrixUtils {

    public static final ThreadLocal matrixLocal = new ThreadLocal();
    public static final ThreadLocal pointLocal = new ThreadLocal();

    public static void prependParentMatrix(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent viewParentOne = view.getParent();
        boolean isViewParentOne = viewParentOne instanceof View;
        if (isViewParentOne)  {
            if (viewParentOne != viewParent) {
                View view2 = (View) viewParentOne;
                // Recursion stops at the ancestor or at a parent that is not a View. Example: a
                // view at (10,20) in a parent at (0,0) scrolled down by 5 maps (0,0) to (10,15).
                prependParentMatrix(viewParent, view2, matrix);
                matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
            }
        }

        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!(view.getMatrix().isIdentity())) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
