/*
 * Binds view_toast, a FrameLayout root with one required TextView under tv_toast. bind performs a
 * single lookup and throws if it fails; inflate creates the layout and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ToastBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself to FrameLayout rather than looking up a
     * child.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tvToast;

    public ToastBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout container,
            @NonNull final TextView tvToast) {
        this.rootView = rootView;
        this.container = container;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBinding bind(@NonNull final View rootView) {
        // The cast happens before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even if tv_toast exists.
        FrameLayout container = (FrameLayout) rootView;
        int id = R.id.tv_toast;
        TextView tvToast = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Only one id is checked, so a thrown message always names tv_toast.
        if (tvToast == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new ToastBinding((FrameLayout) rootView, container, tvToast);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false so inflate returns the toast's own root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
