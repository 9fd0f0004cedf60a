package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_error_layout (included in activity_geo_info as includeError): the root
 * LinearLayout is both llRoot, tapped to retry, and container, shown when loading fails.
 */
public final class ErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout container;

    private ErrorLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.llRoot = rootView;
        this.container = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View rootView) {
        return new ErrorLayoutBinding((LinearLayout) rootView);
    }
}
