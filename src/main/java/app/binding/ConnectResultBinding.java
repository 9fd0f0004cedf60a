/*
 * Binds the activity_connect_result layout to typed fields so callers can reach its views without
 * repeated lookups. Callers get an instance from an inflate overload, which inflates the layout
 * and passes its root to bind, or they call bind on a root that is already inflated. bind checks
 * nine child ids in a fixed order and keeps six of them, plus the root, as final fields. It throws
 * at the first id it cannot find, so any binding it returns has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.ad.ConnectNativeView;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor; the class adds nothing beyond holding the
 * looked-up views.
 */
public final class ConnectResultBinding implements ViewBinding {
    /**
     * Root of the layout, cast to LinearLayout in bind; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RoundLinearLayout llPro;

    @NonNull
    public final ConnectNativeView nativeView;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUpload;

    /**
     * Stores views that are already located and checks none of them, so bind is the path that
     * guarantees each one exists.
     */
    public ConnectResultBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView ivBack,
            @NonNull final RoundLinearLayout llPro, @NonNull final ConnectNativeView nativeView,
            @NonNull final TextView tvDownload, @NonNull final TextView tvTime,
            @NonNull final TextView tvUpload) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llPro = llPro;
        this.nativeView = nativeView;
        this.tvDownload = tvDownload;
        this.tvTime = tvTime;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches rootView's subtree for each id with ViewBindings.findChildViewById and goes one
     * nesting level deeper per hit, so later lookups run only if every earlier one succeeded.
     */
    @NonNull
    public static ConnectResultBinding bind(@NonNull final View rootView) {
        // Holds the id currently being looked up; when a lookup fails, control leaves the nested
        // ifs with id still set to that failing id, which names the view in the exception below.
        int id;
        // Nothing breaks out of this label; a failing lookup falls out of the block to the throw,
        // and only a complete match returns early.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.ll_pro;
                RoundLinearLayout llPro = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llPro != null) {
                    id = R.id.native_view;
                    ConnectNativeView nativeView = (ConnectNativeView) ViewBindings.findChildViewById(rootView, id);
                    if (nativeView != null) {
                        // tip_text_view, titleView and tv_title are checked for presence only and
                        // no field keeps them, yet a layout lacking any of them still makes bind
                        // throw.
                        id = R.id.tip_text_view;
                        TextView tipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tipTextView != null) {
                            id = R.id.titleView;
                            Toolbar titleView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = R.id.tv_download;
                                TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDownload != null) {
                                    id = R.id.tv_time;
                                    TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTime != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.tv_upload;
                                            TextView tvUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvUpload != null) {
                                                // The cast needs the layout root to be a
                                                // LinearLayout; any other root type fails with
                                                // ClassCastException even when every child is found.
                                                return new ConnectResultBinding((LinearLayout) rootView, ivBack,
                                                        llPro, nativeView, tvDownload, tvTime, tvUpload);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with iv_back and ll_pro present but native_view absent, id equals
        // R.id.native_view here and the message ends with that id's resource name, in the form
        // package:id/native_view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ConnectResultBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectResultBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // needs; passing parent still lets the inflater build layout params that match it.
        View root = inflater.inflate(R.layout.activity_connect_result, parent, false);
        // parent must be non-null when attachToParent is true, or addView fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws with the root already
        // added to parent.
        return bind(root);
    }
}
