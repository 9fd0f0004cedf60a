/*
 * Binds the dialog_rate_us layout to typed fields. bind casts the root to FrameLayout, then looks
 * up five children in order: iv_cancel, iv_image, ratingbar, tip_text_view and tv_btn. It throws
 * on the first absent one. All five are kept, and the root is stored in both root and
 * rootContainer. The inflate overloads inflate the layout, optionally attach it, and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.ratingbar.MyRatingBar;
import com.brameria.dev.fastconnect.ui.widget.round.RoundTextView;
import com.ixlanix.superconnect.R;

public final class DialogRateUsBinding implements ViewBinding {
    /**
     * Holds the child with id iv_cancel.
     */
    public final ImageView cancelIcon;
    public final ImageView imageView;
    public final FrameLayout root;
    // The root layout, exposed a second time as its own field
    public final FrameLayout rootContainer;
    /**
     * Holds the child with id ratingbar, cast to MyRatingBar.
     */
    public final MyRatingBar ratingBar;
    /**
     * Holds the child with id tv_btn, cast to RoundTextView.
     */
    public final RoundTextView submitButton;
    /**
     * Holds the child with id tip_text_view.
     */
    public final TextView tipText;

    public DialogRateUsBinding(FrameLayout root, FrameLayout rootContainer, ImageView cancelIcon, ImageView imageView, MyRatingBar ratingBar, TextView tipText, RoundTextView submitButton) {
        this.root = root;
        this.rootContainer = rootContainer;
        this.cancelIcon = cancelIcon;
        this.imageView = imageView;
        this.ratingBar = ratingBar;
        this.tipText = tipText;
        this.submitButton = submitButton;
    }

    public static DialogRateUsBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException first.
        FrameLayout root = (FrameLayout) view;
        // id names the current lookup for the failure message.
        int id = R.id.iv_cancel;
        ImageView cancelIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cancel);
        if (cancelIcon != null) {
            id = R.id.iv_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
            if (imageView != null) {
                // Example: if ratingbar is missing, iv_cancel and iv_image are found, id becomes
                // ratingbar, and the exception names ratingbar; tip_text_view and tv_btn are never
                // looked up.
                id = R.id.ratingbar;
                MyRatingBar ratingBar = (MyRatingBar) ViewBindings.findChildViewById(view, R.id.ratingbar);
                if (ratingBar != null) {
                    id = R.id.tip_text_view;
                    TextView tipText = (TextView) ViewBindings.findChildViewById(view, R.id.tip_text_view);
                    if (tipText != null) {
                        id = R.id.tv_btn;
                        RoundTextView submitButton = (RoundTextView) ViewBindings.findChildViewById(view, R.id.tv_btn);
                        if (submitButton != null) {
                            // The same root instance fills both root and rootContainer, so getRoot
                            // and rootContainer return one view.
                            return new DialogRateUsBinding(root, root, cancelIcon, imageView, ratingBar, tipText, submitButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogRateUsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DialogRateUsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; attached below only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_rate_us, viewGroup, false);
        if (attachToParent) {
            // Attached before bind, so if bind throws the inflated view stays in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
