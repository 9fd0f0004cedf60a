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

/**
 * Binds the disconnect dialog whose root must be a RoundLinearLayout.
 */
public final class DialogDisconnectBinding implements ViewBinding {
    public final TextView cancelButton;
    public final TextView disconnectButton;
    public final LargeNativeView nativeView;
    public final RoundLinearLayout root;

    public DialogDisconnectBinding(RoundLinearLayout roundLinearLayout, LargeNativeView largeNativeView, TextView textView, TextView textView2) {
        this.root = roundLinearLayout;
        this.nativeView = largeNativeView;
        this.cancelButton = textView;
        this.disconnectButton = textView2;
    }

    public static DialogDisconnectBinding bind(View view) {
        // The cast happens before any lookup, so a wrong root type throws ClassCastException
        // rather than the missing-view error.
        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) view;
        // i tracks the id being looked up so the exception names the missing one.
        int i = R.id.native_view;
        LargeNativeView largeNativeView = (LargeNativeView) ViewBindings.findChildViewById(view, R.id.native_view);
        if (largeNativeView != null) {
            i = R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_disconnect;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_disconnect);
                if (textView2 != null) {
                    // The two TextViews map to cancelButton then disconnectButton in that order.
                    return new DialogDisconnectBinding(roundLinearLayout, largeNativeView, textView, textView2);
                }
            }
        }
        // Reached only after a null lookup; i holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogDisconnectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DialogDisconnectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; the optional addView below attaches it.
        View inflate = layoutInflater.inflate(R.layout.dialog_disconnect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
