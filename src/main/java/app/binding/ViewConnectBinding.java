/*
 * Binds the view_connect layout to typed fields. bind looks up iv_light, iv_status and
 * progress_bar in that order, throwing on the first one missing, and keeps all three along with
 * the root. The inflate overloads inflate the layout, optionally attach it, and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.widget.ProgressView;
import com.ixlanix.superconnect.R;

public final class ViewConnectBinding implements ViewBinding {
    public final ImageView lightIcon;
    /**
     * Holds the child with id progress_bar, cast to ProgressView rather than a platform
     * ProgressBar.
     */
    public final ProgressView progressView;
    public final FrameLayout root;
    public final ImageView statusIcon;

    public ViewConnectBinding(FrameLayout root, ImageView lightIcon, ImageView statusIcon, ProgressView progressView) {
        this.root = root;
        this.lightIcon = lightIcon;
        this.statusIcon = statusIcon;
        this.progressView = progressView;
    }

    public static ViewConnectBinding bind(View view) {
        // id names the current lookup for the failure message.
        int id = R.id.iv_light;
        // Example: if iv_status is missing, iv_light is found, id becomes iv_status, and the
        // exception names iv_status; progress_bar is never looked up.
        ImageView lightIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_light);
        if (lightIcon != null) {
            id = R.id.iv_status;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_status);
            if (statusIcon != null) {
                id = R.id.progress_bar;
                ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressView != null) {
                    // The root is cast to FrameLayout only after all three lookups succeed, so a
                    // wrong root type throws ClassCastException instead of the missing-view
                    // exception.
                    return new ViewConnectBinding((FrameLayout) view, lightIcon, statusIcon, progressView);
                }
            }
        }
        // Reached only if a lookup returned null; id names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewConnectBinding inflate(LayoutInflater layoutInflater) {
        // With no parent the root gets no parent-built LayoutParams and is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ViewConnectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false; attachment follows only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_connect, viewGroup, false);
        // attachToParent true with a null viewGroup throws.
        if (attachToParent) {
            // addView runs before bind, so if bind throws, viewGroup keeps the inflated view.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
