/*
 * Binds the dialog_disconnect layout to typed fields. bind casts the root to RoundLinearLayout,
 * then looks up native_view, tv_cancel and tv_disconnect in turn, throwing on the first one
 * missing. All three are stored. The inflate overloads inflate the layout, optionally attach it,
 * and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.ad.LargeNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

public final class DialogDisconnectBinding implements ViewBinding {
    /**
     * Holds the child with id tv_cancel.
     */
    public final TextView cancelButton;
    /**
     * Holds the child with id tv_disconnect.
     */
    public final TextView disconnectButton;
    public final LargeNativeView nativeView;
    public final RoundLinearLayout root;

    public DialogDisconnectBinding(RoundLinearLayout root, LargeNativeView nativeView, TextView cancelButton, TextView disconnectButton) {
        this.root = root;
        this.nativeView = nativeView;
        this.cancelButton = cancelButton;
        this.disconnectButton = disconnectButton;
    }

    public static DialogDisconnectBinding bind(View view) {
        // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // even when all children exist.
        RoundLinearLayout root = (RoundLinearLayout) view;
        // id tracks the view being looked up so the exception names the missing one.
        int id = R.id.native_view;
        // Example: if tv_cancel is absent, native_view is found, id becomes tv_cancel, and the
        // exception names tv_cancel; tv_disconnect is never looked up.
        LargeNativeView nativeView = (LargeNativeView) ViewBindings.findChildViewById(view, R.id.native_view);
        if (nativeView != null) {
            id = R.id.tv_cancel;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (cancelButton != null) {
                id = R.id.tv_disconnect;
                TextView disconnectButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_disconnect);
                if (disconnectButton != null) {
                    return new DialogDisconnectBinding(root, nativeView, cancelButton, disconnectButton);
                }
            }
        }
        // Reached only after a null lookup; id holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogDisconnectBinding inflate(LayoutInflater layoutInflater) {
        // Passing no parent gives the root no parent-derived LayoutParams and leaves it detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DialogDisconnectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_disconnect, viewGroup, false);
        if (attachToParent) {
            // Attached before bind runs, so a bind failure leaves the view inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
