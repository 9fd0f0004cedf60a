/*
 * Binds the fragment_settings layout to typed fields. bind looks up six children in order:
 * iv_back, lt_language, lt_mode, lt_smart, tool_bar and tv_title. It throws on the first one
 * missing. It keeps the back button and the three ItemView entries, while tool_bar and tv_title
 * only have to exist. The inflate overloads inflate the layout, optionally attach it, and call
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.ixlanix.superconnect.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Holds the child with id iv_back.
     */
    public final ImageView backButton;
    /**
     * Holds lt_language; modeItem and smartItem likewise hold lt_mode and lt_smart.
     */
    public final ItemView languageItem;
    public final ItemView modeItem;
    public final LinearLayout root;
    public final ItemView smartItem;

    public FragmentSettingsBinding(LinearLayout root, ImageView backButton, ItemView languageItem, ItemView modeItem, ItemView smartItem) {
        this.root = root;
        this.backButton = backButton;
        this.languageItem = languageItem;
        this.modeItem = modeItem;
        this.smartItem = smartItem;
    }

    public static FragmentSettingsBinding bind(View view) {
        // id names the current lookup so the exception reports the first missing view.
        int id = R.id.iv_back;
        // Example: if lt_mode is missing, iv_back and lt_language are found, id becomes lt_mode,
        // and the exception names lt_mode; lt_smart, tool_bar and tv_title are never checked.
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (backButton != null) {
            id = R.id.lt_language;
            ItemView languageItem = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_language);
            if (languageItem != null) {
                id = R.id.lt_mode;
                ItemView modeItem = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_mode);
                if (modeItem != null) {
                    id = R.id.lt_smart;
                    ItemView smartItem = (ItemView) ViewBindings.findChildViewById(view, R.id.lt_smart);
                    if (smartItem != null) {
                        id = R.id.tool_bar;
                        // tool_bar and tv_title must exist for bind to succeed although the
                        // binding keeps no reference to them.
                        if (ViewBindings.findChildViewById(view, R.id.tool_bar) != null) {
                            id = R.id.tv_title;
                            if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                // The cast to LinearLayout runs only after every lookup succeeds,
                                // so a wrong root type surfaces as ClassCastException rather than
                                // the missing-view exception.
                                return new FragmentSettingsBinding((LinearLayout) view, backButton, languageItem, modeItem, smartItem);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root comes back detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            // Attached before bind runs, so a bind failure leaves the view in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
