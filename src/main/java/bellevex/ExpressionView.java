/*
 * Contract for objects exposing both an Android View and an ExpressionResolver.
 */
package bellevex;

import android.view.View;

import expressions.ExpressionResolver;

public interface ExpressionView {
    public ExpressionResolver getExpressionResolver();

    public View getView();
}
