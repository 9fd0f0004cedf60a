/*
 * Binds the activity_language layout, exposing ivBack, a LargeNativeView, a RecyclerView and the
 * ImageView tv_ok alongside the ConstraintLayout root. bind looks up six ids in order and throws,
 * naming the first absent one, unless all of them are present. The inflate overloads inflate the
 * layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.ad.LargeNativeView;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class LanguageBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LargeNativeView nativeView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed ImageView: bind casts the tv_ok view to ImageView, so changing that view to another
     * type in the layout fails there with ClassCastException.
     */
    @NonNull
    public final ImageView tvOk;

    /**
     * Keeps views already found, without checking them; bind performs the existence checks.
     */
    public LanguageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivBack, @NonNull final LargeNativeView nativeView,
            @NonNull final RecyclerView recyclerView, @NonNull final ImageView tvOk) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.nativeView = nativeView;
        this.recyclerView = recyclerView;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBinding bind(@NonNull final View rootView) {
        // Tracks the id under lookup so the failure message can name it.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.native_view;
                LargeNativeView nativeView = (LargeNativeView) ViewBindings.findChildViewById(rootView, id);
                if (nativeView != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // tool_bar and tv_title are checked for presence only; neither has a
                        // field.
                        id = R.id.tool_bar;
                        Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolBar != null) {
                            id = R.id.tv_ok;
                            ImageView tvOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (tvOk != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // All six ids resolved; the cast requires a ConstraintLayout
                                    // root.
                                    return new LanguageBinding((ConstraintLayout) rootView, ivBack, nativeView,
                                            recyclerView, tvOk);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with recyclerView missing, the walk stops there, tool_bar and the later ids are
        // never examined, and the message names recyclerView.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent, so no attachment and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false so the inflater returns the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
