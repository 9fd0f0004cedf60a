/*
 * Binds the splash layout's views to typed fields. The inflate overloads inflate activity_splash
 * and hand the new view to bind. bind looks up seven children in a fixed order and throws on the
 * first one it cannot find. It keeps the countBar progress bar and the count text, along with the
 * root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Always the view handed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Holds the child with id countBar; the child with id bar is only checked to exist and gets no
     * field.
     */
    public final ProgressBar progressBar;
    public final TextView countText;

    public ActivitySplashBinding(ConstraintLayout root, ProgressBar progressBar, TextView countText) {
        this.root = root;
        this.progressBar = progressBar;
        this.countText = countText;
    }

    /**
     * Each lookup runs only after all earlier ones succeed, and bar, iv_icon, iv_image, ll_bar and
     * tv_tip must exist though none is stored. Example: with iv_image absent, the first three
     * lookups and iv_icon pass, id becomes iv_image, its lookup returns null, and the exception
     * names iv_image; ll_bar and tv_tip are never checked.
     */
    public static ActivitySplashBinding bind(View view) {
        // The id of the view being looked up is tracked in id so the exception can name the first
        // one that was missing.
        int id = R.id.bar;
        if (ViewBindings.findChildViewById(view, R.id.bar) != null) {
            id = R.id.countBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.countBar);
            if (progressBar != null) {
                id = R.id.countText;
                TextView countText = (TextView) ViewBindings.findChildViewById(view, R.id.countText);
                if (countText != null) {
                    id = R.id.iv_icon;
                    if (ViewBindings.findChildViewById(view, R.id.iv_icon) != null) {
                        id = R.id.iv_image;
                        if (ViewBindings.findChildViewById(view, R.id.iv_image) != null) {
                            id = R.id.ll_bar;
                            if (ViewBindings.findChildViewById(view, R.id.ll_bar) != null) {
                                id = R.id.tv_tip;
                                if (ViewBindings.findChildViewById(view, R.id.tv_tip) != null) {
                                    // The root is cast only here, after every lookup passed, so a
                                    // root of another type throws ClassCastException, not the
                                    // missing-view exception.
                                    return new ActivitySplashBinding((ConstraintLayout) view, progressBar, countText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater builds no LayoutParams for the root from its layout
        // attributes, and the root comes back detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, viewGroup is left
            // holding the inflated view.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
