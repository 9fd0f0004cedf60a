/*
 * Binds the dialog_exit layout to typed fields. bind casts the root to RoundLinearLayout, looks up
 * native_view and then tv_exit, and throws on the first one missing. The inflate overloads inflate
 * the layout, optionally attach it, and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.ad.ExitNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

public final class DialogExitBinding implements ViewBinding {
    /**
     * Holds the child with id tv_exit.
     */
    public final TextView exitButton;
    public final ExitNativeView nativeView;
    public final RoundLinearLayout root;

    public DialogExitBinding(RoundLinearLayout root, ExitNativeView nativeView, TextView exitButton) {
        this.root = root;
        this.nativeView = nativeView;
        this.exitButton = exitButton;
    }

    public static DialogExitBinding bind(View view) {
        // The cast precedes both lookups, so a root of another type fails with ClassCastException
        // before any child is checked.
        RoundLinearLayout root = (RoundLinearLayout) view;
        // id holds the view being looked up so the error names the one that was absent.
        int id = R.id.native_view;
        // Example: with native_view missing, id still holds native_view, the lookup returns null,
        // and the exception names native_view; tv_exit is never checked.
        ExitNativeView nativeView = (ExitNativeView) ViewBindings.findChildViewById(view, R.id.native_view);
        if (nativeView != null) {
            id = R.id.tv_exit;
            TextView exitButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exit);
            if (exitButton != null) {
                return new DialogExitBinding(root, nativeView, exitButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogExitBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DialogExitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build the root's
        // LayoutParams without adding it.
        View inflate = layoutInflater.inflate(R.layout.dialog_exit, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
