/*
 * The binding for one settings row. bind checks that all six child ids exist under the given root
 * and fails on the first missing one, then looks each up again and passes them to the private
 * constructor. Only bind creates instances. getRoot returns the same LinearLayout that was passed
 * in, and every field is final and set once.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ixlanix.superconnect.R;

/**
 * View binding for view_item_layout, the row that widget.ItemView inflates (root ll_main).
 */
public final class ViewItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView value;
    /**
     * The layout's item_switch view must be a SwitchCompat, or the lookup in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final ImageView arrow;

    private ViewItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextView value,
            @NonNull SwitchCompat switchView, @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.value = value;
        this.switchView = switchView;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemLayoutBinding bind(@NonNull LinearLayout rootView) {
        // The order here does not have to match the constructor's, but a new view has to be added
        // both here and to the constructor call below.
        int[] ids = {R.id.item_icon, R.id.item_title, R.id.item_sub_title, R.id.item_value, R.id.item_switch, R.id.item_arrow};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // The message names the missing view by its full resource name, so the failing id
                // is clear from the log.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The generic findViewById casts at this call site, so a view of the wrong class throws
        // ClassCastException here, after the presence check has passed.
        return new ViewItemLayoutBinding(rootView, rootView.findViewById(R.id.item_icon),
                rootView.findViewById(R.id.item_title), rootView.findViewById(R.id.item_sub_title),
                rootView.findViewById(R.id.item_value), rootView.findViewById(R.id.item_switch),
                rootView.findViewById(R.id.item_arrow));
    }
}
