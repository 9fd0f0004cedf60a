/*
 * Binds the fragment_select_server layout to typed fields. bind looks up mRecyclerView and then
 * refresh_layout, throwing on the first one missing. The inflate overloads inflate the layout,
 * optionally attach it, and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixlanix.superconnect.R;

public final class FragmentSelectServerBinding implements ViewBinding {
    /**
     * Holds the child with id mRecyclerView.
     */
    public final RecyclerView recyclerView;
    /**
     * Holds the child with id refresh_layout.
     */
    public final SmartRefreshLayout refreshLayout;
    public final FrameLayout root;

    public FragmentSelectServerBinding(FrameLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentSelectServerBinding bind(View view) {
        // id tracks the view under lookup so the error names it.
        int id = R.id.mRecyclerView;
        // Example: with mRecyclerView absent, id still holds it, the lookup returns null, and the
        // exception names mRecyclerView; refresh_layout is never checked.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mRecyclerView);
        if (recyclerView != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
            if (refreshLayout != null) {
                // The root is cast last, so a root that is not a FrameLayout throws
                // ClassCastException only after both children were found.
                return new FragmentSelectServerBinding((FrameLayout) view, recyclerView, refreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentSelectServerBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root is returned detached and without parent-built
        // LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragmentSelectServerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false; attachToParent decides attachment below.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_server, viewGroup, false);
        // attachToParent true needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
