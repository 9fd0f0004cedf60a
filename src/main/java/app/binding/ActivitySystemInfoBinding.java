package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

/**
 * Binds the system info screen; eight views become fields and the rest are only checked.
 */
public final class ActivitySystemInfoBinding implements ViewBinding {
    public final ImageView backButton;
    public final TextView devNameText;
    public final TextView ipv4Text;
    public final TextView ipv6Text;
    public final TextView networkText;
    public final ConstraintLayout root;
    public final TextView systemVersionText;
    public final TextView versionText;

    public ActivitySystemInfoBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.backButton = imageView;
        this.devNameText = textView;
        this.ipv4Text = textView2;
        this.ipv6Text = textView3;
        this.networkText = textView4;
        this.systemVersionText = textView5;
        this.versionText = textView6;
    }

    /**
     * Checks run in a fixed order and stop at the first missing view, so only one missing id is
     * ever reported.
     */
    public static ActivitySystemInfoBinding bind(View view) {
        // i always names the view currently being looked up, which is what the exception message
        // reports.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            i = R.id.llBuildNumber;
            // The row layouts, toolbar, title and the build-number and network-technology texts
            // must exist but are not kept as fields.
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBuildNumber)) != null) {
                i = R.id.ll_dev_name;
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_dev_name)) != null) {
                    i = R.id.ll_ipv4;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_ipv4)) != null) {
                        i = R.id.ll_ipv6;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_ipv6)) != null) {
                            i = R.id.ll_network;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_network)) != null) {
                                i = R.id.llNetworkTechnology;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llNetworkTechnology)) != null) {
                                    i = R.id.llSystemVersion;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llSystemVersion)) != null) {
                                        i = R.id.llVersion;
                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llVersion)) != null) {
                                            i = R.id.tool_bar;
                                            if (((Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar)) != null) {
                                                i = R.id.tvBuildNumber;
                                                // tvBuildNumber is required here but no field
                                                // exposes it, so callers cannot set it through this
                                                // binding.
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvBuildNumber)) != null) {
                                                    i = R.id.tv_dev_name;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dev_name);
                                                    if (textView != null) {
                                                        i = R.id.tv_ipv4;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ipv4);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_ipv6;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ipv6);
                                                            if (textView3 != null) {
                                                                i = R.id.tv_network;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_network);
                                                                if (textView4 != null) {
                                                                    i = R.id.tvNetworkTechnology;
                                                                    // tvNetworkTechnology is likewise required but not
                                                                    // exposed.
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvNetworkTechnology)) != null) {
                                                                        i = R.id.tv_system_version;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_system_version);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_title;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)) != null) {
                                                                                i = R.id.tv_version;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                                                if (textView6 != null) {
                                                                                    // Constructor order is root, back button, then
                                                                                    // device name, IPv4, IPv6, network, system version
                                                                                    // and version texts; swapping arguments would
                                                                                    // silently mix up fields.
                                                                                    return new ActivitySystemInfoBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Thrown with the resource name of the first missing id, for example a layout lacking
        // tv_ipv6 reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivitySystemInfoBinding inflate(LayoutInflater layoutInflater) {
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
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
