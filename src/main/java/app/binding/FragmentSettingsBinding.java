package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.ixlanix.superconnect.R;

/**
 * Binds the settings screen; toolbar and title must exist but are not stored.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    public final ImageView backButton;
    public final ItemView languageItem;
    public final ItemView modeItem;
    public final LinearLayout root;
    public final ItemView smartItem;

    public FragmentSettingsBinding(LinearLayout linearLayout, ImageView imageView, ItemView itemView, ItemView itemView2, ItemView itemView3) {
        this.root = linearLayout;
        this.backButton = imageView;
        this.languageItem = itemView;
        this.modeItem = itemView2;
        this.smartItem = itemView3;
    }

    public static FragmentSettingsBinding bind(View view) {
        // i names the current lookup so the exception reports the first missing view.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            i = R.id.lt_language;
            // The three ItemViews map to languageItem, modeItem and smartItem in lookup order.
            ItemView itemView = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_language);
            if (itemView != null) {
                i = R.id.lt_mode;
                ItemView itemView2 = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_mode);
                if (itemView2 != null) {
                    i = R.id.lt_smart;
                    ItemView itemView3 = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_smart);
                    if (itemView3 != null) {
                        i = R.id.tool_bar;
                        // Required but not exposed; removing it from the layout breaks binding.
                        if (((Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar)) != null) {
                            i = R.id.tv_title;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)) != null) {
                                // Root must be a LinearLayout or the cast throws.
                                return new FragmentSettingsBinding((LinearLayout) view, imageView, itemView, itemView2, itemView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with i holding that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the layout's own root.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
