/*
 * Binds the activity_connected layout, whose only required child is the LottieAnimationView under
 * lt_view. inflate creates the layout, and bind checks that child, then returns a binding or
 * throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ConnectedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view with id lt_view.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    public ConnectedBinding(@NonNull final LinearLayout rootView,
            @NonNull final LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectedBinding bind(@NonNull final View rootView) {
        // Set before the only lookup so the exception below can name lt_view.
        int id;
        missingId: {
            id = R.id.lt_view;
            LottieAnimationView ltView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ltView != null) {

                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new ConnectedBinding((LinearLayout) rootView, ltView);
            }
        }
        // Reached only when lt_view is absent, so the message always names that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ConnectedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectedBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; with attachToParent
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
