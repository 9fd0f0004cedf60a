/*
 * Gives typed access to the activity_connecting layout: its RelativeLayout root and three
 * children. bind checks six ids in order. It returns a binding only if all of them are present,
 * and otherwise throws with the name of the first absent id. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ConnectingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundLinearLayout llPro;

    @NonNull
    public final LottieAnimationView ltView;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores the resolved views unchecked; bind is what ensures each one is present.
     */
    public ConnectingBinding(@NonNull final RelativeLayout rootView,
            @NonNull final RoundLinearLayout llPro, @NonNull final LottieAnimationView ltView,
            @NonNull final TextView tvTip) {
        this.rootView = rootView;
        this.llPro = llPro;
        this.ltView = ltView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectingBinding bind(@NonNull final View rootView) {
        // Tracks the id being looked up; on failure it still holds that id when control drops out
        // of the labelled block.
        int id;
        missingId: {
            id = R.id.ll_pro;
            RoundLinearLayout llPro = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPro != null) {
                id = R.id.lt_view;
                LottieAnimationView ltView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (ltView != null) {
                    // tip_text_view, titleView and tv_title are only checked for presence; no
                    // field keeps them, yet removing any of them from the layout makes bind throw.
                    id = R.id.tip_text_view;
                    TextView tipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tipTextView != null) {
                        id = R.id.titleView;
                        Toolbar titleView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.tv_tip;
                            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTip != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {

                                    // All six ids resolved; the cast requires a RelativeLayout
                                    // root.
                                    return new ConnectingBinding((RelativeLayout) rootView, llPro, ltView,
                                            tvTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_pro and lt_view resolve but tip_text_view does not, the message names
        // tip_text_view and no later id is examined.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ConnectingBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root for bind; parent, if given,
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_connecting, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
