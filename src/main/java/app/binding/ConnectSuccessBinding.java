/*
 * Wraps the activity_connect_success layout root together with four of its children as typed
 * fields. inflate builds the layout and hands its root to bind. bind walks seven ids in order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.ad.ConnectNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ConnectSuccessBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind casts the passed root to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RoundLinearLayout llPro;

    @NonNull
    public final ConnectNativeView nativeView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns views that are already resolved without checking them; only bind verifies that they
     * exist.
     */
    public ConnectSuccessBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ImageView ivBack, @NonNull final RoundLinearLayout llPro,
            @NonNull final ConnectNativeView nativeView, @NonNull final TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llPro = llPro;
        this.nativeView = nativeView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectSuccessBinding bind(@NonNull final View rootView) {
        // Records the id under lookup so the throw after the block names whichever one was
        // missing.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.ll_pro;
                RoundLinearLayout llPro = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llPro != null) {
                    // lt_view, tip_text_view and titleView must exist for bind to succeed, yet the
                    // binding exposes none of them.
                    id = R.id.lt_view;
                    LottieAnimationView ltView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (ltView != null) {
                        id = R.id.native_view;
                        ConnectNativeView nativeView = (ConnectNativeView) ViewBindings.findChildViewById(rootView, id);
                        if (nativeView != null) {
                            id = R.id.tip_text_view;
                            TextView tipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tipTextView != null) {
                                id = R.id.titleView;
                                Toolbar titleView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // Reached only when all seven lookups succeed; a root that
                                        // is not a RelativeLayout throws ClassCastException here.
                                        return new ConnectSuccessBinding((RelativeLayout) rootView,
                                                ivBack, llPro, nativeView, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only lt_view is absent, ll_pro was the last success, id still equals
        // R.id.lt_view, and the NullPointerException message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ConnectSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent, so the root is left detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectSuccessBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root rather than
        // parent; when asked, attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_connect_success, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
