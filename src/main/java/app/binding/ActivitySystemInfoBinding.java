/*
 * Binds the activity_system_info layout's views to typed fields. bind looks up nineteen children
 * in a fixed order and throws on the first absent one. It keeps the back button plus six text
 * views: tv_dev_name, tv_ipv4, tv_ipv6, tv_network, tv_system_version and tv_version. The other
 * twelve children only have to exist. The inflate overloads inflate the layout, optionally add it
 * to a parent, and then call bind, so any binding they return has passed the full check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

public final class ActivitySystemInfoBinding implements ViewBinding {
    /**
     * Holds the child with id iv_back.
     */
    public final ImageView backButton;
    public final TextView devNameText;
    public final TextView ipv4Text;
    public final TextView ipv6Text;
    /**
     * Holds tv_network; tvNetworkTechnology is only checked to exist and has no field.
     */
    public final TextView networkText;
    /**
     * The view handed to bind, cast to ConstraintLayout, and what getRoot returns.
     */
    public final ConstraintLayout root;
    public final TextView systemVersionText;
    public final TextView versionText;

    /**
     * Parameters after root follow the order in which bind finds the views, not the order the
     * fields are declared in.
     */
    public ActivitySystemInfoBinding(ConstraintLayout root, ImageView backButton, TextView devNameText, TextView ipv4Text, TextView ipv6Text, TextView networkText, TextView systemVersionText, TextView versionText) {
        this.root = root;
        this.backButton = backButton;
        this.devNameText = devNameText;
        this.ipv4Text = ipv4Text;
        this.ipv6Text = ipv6Text;
        this.networkText = networkText;
        this.systemVersionText = systemVersionText;
        this.versionText = versionText;
    }

    /**
     * Example: if tv_ipv6 is missing, iv_back through tv_ipv4 are found, id is set to tv_ipv6,
     * that lookup returns null, and the exception names tv_ipv6; tv_network and every later view
     * are never looked up.
     */
    public static ActivitySystemInfoBinding bind(View view) {
        // id always names the view currently being looked up, which is what the exception message
        // reports.
        int id = R.id.iv_back;
        // iv_back is both the first required view and a stored field, so a layout lacking it fails
        // before any other lookup.
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (backButton != null) {
            id = R.id.llBuildNumber;
            // The ll containers, along with tool_bar, tvBuildNumber, tvNetworkTechnology and
            // tv_title, are required but not kept; removing one from the layout makes bind throw
            // even though no field refers to it.
            if (ViewBindings.findChildViewById(view, R.id.llBuildNumber) != null) {
                id = R.id.ll_dev_name;
                if (ViewBindings.findChildViewById(view, R.id.ll_dev_name) != null) {
                    id = R.id.ll_ipv4;
                    if (ViewBindings.findChildViewById(view, R.id.ll_ipv4) != null) {
                        id = R.id.ll_ipv6;
                        if (ViewBindings.findChildViewById(view, R.id.ll_ipv6) != null) {
                            id = R.id.ll_network;
                            if (ViewBindings.findChildViewById(view, R.id.ll_network) != null) {
                                id = R.id.llNetworkTechnology;
                                if (ViewBindings.findChildViewById(view, R.id.llNetworkTechnology) != null) {
                                    id = R.id.llSystemVersion;
                                    if (ViewBindings.findChildViewById(view, R.id.llSystemVersion) != null) {
                                        id = R.id.llVersion;
                                        if (ViewBindings.findChildViewById(view, R.id.llVersion) != null) {
                                            id = R.id.tool_bar;
                                            if (ViewBindings.findChildViewById(view, R.id.tool_bar) != null) {
                                                id = R.id.tvBuildNumber;
                                                if (ViewBindings.findChildViewById(view, R.id.tvBuildNumber) != null) {
                                                    id = R.id.tv_dev_name;
                                                    // The first of the six stored text views; its lookup
                                                    // comes only after every presence-only container and
                                                    // tvBuildNumber passed.
                                                    TextView devNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dev_name);
                                                    if (devNameText != null) {
                                                        id = R.id.tv_ipv4;
                                                        TextView ipv4Text = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ipv4);
                                                        if (ipv4Text != null) {
                                                            id = R.id.tv_ipv6;
                                                            TextView ipv6Text = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ipv6);
                                                            if (ipv6Text != null) {
                                                                id = R.id.tv_network;
                                                                TextView networkText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_network);
                                                                if (networkText != null) {
                                                                    id = R.id.tvNetworkTechnology;
                                                                    if (ViewBindings.findChildViewById(view, R.id.tvNetworkTechnology) != null) {
                                                                        id = R.id.tv_system_version;
                                                                        TextView systemVersionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_system_version);
                                                                        if (systemVersionText != null) {
                                                                            id = R.id.tv_title;
                                                                            if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                                                id = R.id.tv_version;
                                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                                                if (versionText != null) {
                                                                                    // The root is cast only after all nineteen lookups
                                                                                    // succeed, so a root that is not a ConstraintLayout
                                                                                    // throws ClassCastException instead of the
                                                                                    // missing-view exception.
                                                                                    return new ActivitySystemInfoBinding((ConstraintLayout) view, backButton, devNameText, ipv4Text, ipv6Text, networkText, systemVersionText, versionText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns a package:id/name string for the last id assigned, so the
        // message pinpoints which child was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivitySystemInfoBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means no LayoutParams are built for the root from its layout attributes,
        // and the root is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivitySystemInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false; parent attachment happens below only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_system_info, viewGroup, false);
        // A null viewGroup with attachToParent true throws here.
        if (attachToParent) {
            // addView runs before bind, so if bind throws, viewGroup keeps the inflated view.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
