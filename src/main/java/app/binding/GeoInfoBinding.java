/*
 * Exposes the views of the activity_geo_info layout, including a nested binding for the included
 * error layout, a web view, a scroll view and seven text fields. bind resolves fourteen ids in a
 * fixed order. It finds the include first and hands it to ErrorLayoutBinding.bind before any other
 * lookup. An id that cannot be found ends the walk and throws an exception naming it. Both inflate
 * overloads create the layout and route its root through bind, so any binding returned has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.widget.CustomWebView;
import com.ixlanix.superconnect.R;

import androidx.viewbinding.ViewBinding;

public final class GeoInfoBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not a View itself but a binding built by ErrorLayoutBinding.bind from the view with id
     * includeError.
     */
    @NonNull
    public final ErrorLayoutBinding errorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CustomWebView mWebview;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AppCompatTextView tvCity;

    @NonNull
    public final AppCompatTextView tvIp;

    @NonNull
    public final AppCompatTextView tvOrganization;

    @NonNull
    public final AppCompatTextView tvTimeZone;

    @NonNull
    public final AppCompatTextView tvcountry;

    @NonNull
    public final AppCompatTextView tvlocation;

    @NonNull
    public final AppCompatTextView tvregion;

    /**
     * Stores views that are already resolved and checks none of them, which is why callers
     * normally go through bind.
     */
    public GeoInfoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ErrorLayoutBinding errorView, @NonNull final ImageView ivBack,
            @NonNull final CustomWebView mWebview,
            @NonNull final NestedScrollView nestedScrollView,
            @NonNull final AppCompatTextView tvCity, @NonNull final AppCompatTextView tvIp,
            @NonNull final AppCompatTextView tvOrganization,
            @NonNull final AppCompatTextView tvTimeZone,
            @NonNull final AppCompatTextView tvcountry,
            @NonNull final AppCompatTextView tvlocation,
            @NonNull final AppCompatTextView tvregion) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.mWebview = mWebview;
        this.nestedScrollView = nestedScrollView;
        this.tvCity = tvCity;
        this.tvIp = tvIp;
        this.tvOrganization = tvOrganization;
        this.tvTimeZone = tvTimeZone;
        this.tvcountry = tvcountry;
        this.tvlocation = tvlocation;
        this.tvregion = tvregion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GeoInfoBinding bind(@NonNull final View rootView) {
        // Holds the id of the current lookup so the throw after the labelled block can name the
        // one that failed.
        int id;
        missingId: {
            id = R.id.includeError;
            // The include is fetched as a plain View and only its presence is checked here; its
            // children are handled by the nested binding.
            View includeError = ViewBindings.findChildViewById(rootView, id);
            if (includeError != null) {
                // If the include exists, it is bound at once, before iv_back and the remaining ids
                // are checked.
                ErrorLayoutBinding errorView = ErrorLayoutBinding.bind(includeError);
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    // llMap, titleView and tv_title are required for bind to succeed but are not
                    // stored in any field.
                    id = R.id.llMap;
                    LinearLayout llMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llMap != null) {
                        id = R.id.mWebview;
                        CustomWebView mWebview = (CustomWebView) ViewBindings.findChildViewById(rootView, id);
                        if (mWebview != null) {
                            id = R.id.nestedScrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (nestedScrollView != null) {
                                id = R.id.titleView;
                                Toolbar titleView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = R.id.tvCity;
                                    AppCompatTextView tvCity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCity != null) {
                                        id = R.id.tvIp;
                                        AppCompatTextView tvIp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvIp != null) {
                                            id = R.id.tvOrganization;
                                            AppCompatTextView tvOrganization = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvOrganization != null) {
                                                id = R.id.tvTimeZone;
                                                AppCompatTextView tvTimeZone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvTimeZone != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        id = R.id.tvcountry;
                                                        AppCompatTextView tvcountry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvcountry != null) {
                                                            id = R.id.tvlocation;
                                                            AppCompatTextView tvlocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvlocation != null) {
                                                                id = R.id.tvregion;
                                                                AppCompatTextView tvregion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvregion != null) {
                                                                    // All fourteen ids resolved, and the cast needs a
                                                                    // ConstraintLayout root. The argument order must
                                                                    // match the parameter list, since seven arguments
                                                                    // share the type AppCompatTextView and a swap would
                                                                    // still compile.
                                                                    return new GeoInfoBinding((ConstraintLayout) rootView,
                                                                            errorView, ivBack, mWebview, nestedScrollView,
                                                                            tvCity, tvIp, tvOrganization, tvTimeZone,
                                                                            tvcountry, tvlocation, tvregion);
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
        // Example: if tvIp is missing, id holds R.id.tvIp here, the lookups from tvOrganization
        // through tvregion never run, and the message names tvIp.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static GeoInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        // Parentless inflate: the root stays detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeoInfoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false so inflate returns this layout's root for bind instead of parent.
        View root = inflater.inflate(R.layout.activity_geo_info, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already inside parent.
        return bind(root);
    }
}
