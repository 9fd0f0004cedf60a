/*
 * Binds view_layout_nav, a LinearLayout holding seven ItemView entries and a version TextView, and
 * exposes all of them. bind checks the eight child ids in a fixed order and stores every view it
 * finds. A missing id ends the walk with an exception naming that id. The inflate overloads
 * inflate the layout and route its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class NavLayoutBinding implements ViewBinding {
    /**
     * Root of view_layout_nav; bind casts the passed view to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each lt field is the ItemView found under the matching lt_ id, for example ltRateUs from
     * lt_rate_us.
     */
    @NonNull
    public final ItemView ltContact;

    @NonNull
    public final ItemView ltHome;

    @NonNull
    public final ItemView ltPrivate;

    @NonNull
    public final ItemView ltPro;

    @NonNull
    public final ItemView ltRateUs;

    @NonNull
    public final ItemView ltSetting;

    @NonNull
    public final ItemView ltUtils;

    @NonNull
    public final TextView tvVersion;

    /**
     * The argument order must match the parameter list: seven parameters share the type ItemView,
     * so a swap still compiles and binds the wrong view.
     */
    public NavLayoutBinding(@NonNull final LinearLayout rootView, @NonNull final ItemView ltContact,
            @NonNull final ItemView ltHome, @NonNull final ItemView ltPrivate,
            @NonNull final ItemView ltPro, @NonNull final ItemView ltRateUs,
            @NonNull final ItemView ltSetting,
            @NonNull final ItemView ltUtils, @NonNull final TextView tvVersion) {
        this.rootView = rootView;
        this.ltContact = ltContact;
        this.ltHome = ltHome;
        this.ltPrivate = ltPrivate;
        this.ltPro = ltPro;
        this.ltRateUs = ltRateUs;
        this.ltSetting = ltSetting;
        this.ltUtils = ltUtils;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NavLayoutBinding bind(@NonNull final View rootView) {
        // Holds the id being looked up; after a failed lookup it still names that id for the
        // exception.
        int id;
        missingId: {
            // Ids are tried in this fixed order and the first failure stops the walk, so when
            // several are missing only the earliest one is reported.
            id = R.id.lt_contact;
            ItemView ltContact = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (ltContact != null) {
                id = R.id.lt_home;
                ItemView ltHome = (ItemView) ViewBindings.findChildViewById(rootView, id);
                if (ltHome != null) {
                    id = R.id.lt_private;
                    ItemView ltPrivate = (ItemView) ViewBindings.findChildViewById(rootView, id);
                    if (ltPrivate != null) {
                        id = R.id.lt_pro;
                        ItemView ltPro = (ItemView) ViewBindings.findChildViewById(rootView, id);
                        if (ltPro != null) {
                            id = R.id.lt_rate_us;
                            ItemView ltRateUs = (ItemView) ViewBindings.findChildViewById(rootView, id);
                            if (ltRateUs != null) {
                                id = R.id.lt_setting;
                                ItemView ltSetting = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                if (ltSetting != null) {
                                    id = R.id.lt_utils;
                                    ItemView ltUtils = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (ltUtils != null) {
                                        id = R.id.tv_version;
                                        TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvVersion != null) {
                                            // All eight children found; the cast requires a
                                            // LinearLayout root.
                                            return new NavLayoutBinding((LinearLayout) rootView, ltContact, ltHome,
                                                    ltPrivate, ltPro, ltRateUs, ltSetting, ltUtils,
                                                    tvVersion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking both lt_pro and lt_utils reports lt_pro, because the walk
        // stops at the first miss.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NavLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Parentless inflate: the root is left detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false so inflate returns this layout's root for bind rather than parent.
        View root = inflater.inflate(R.layout.view_layout_nav, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already in parent.
        return bind(root);
    }
}
