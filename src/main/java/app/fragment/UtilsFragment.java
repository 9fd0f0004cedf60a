/*
 * Tools screen that connects its speed, geo and system items and its back button to click
 * handlers, with nothing else to set up.
 */
package app.fragment;

import android.view.View;
import android.widget.ImageView;

import app.binding.FragmentUtilsBinding;

import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

public final class UtilsFragment extends base.BaseFragment<MainActivity, FragmentUtilsBinding, base.AppViewModel> {
    public static final int DEFAULT_TYPE = 0;

    @Override // BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_utils;
    }

    @Override // BaseFragment
    public void initViews() {
        // Each view is null-checked through the binding, then given a throttled click listener
        // with a ToolNavigationAction holding this fragment and an index from 0 to 3.
        ItemView speedItem = ((FragmentUtilsBinding) getBinding()).speedItem;
        Intrinsics.checkNotNullExpressionValue(speedItem, "ltSpeed");
        ui.ScreenHelpers.setThrottledClickListener(this, speedItem, new ToolNavigationAction(this, 0));
        ItemView geoItem = ((FragmentUtilsBinding) getBinding()).geoItem;
        Intrinsics.checkNotNullExpressionValue(geoItem, "ltGeo");
        ui.ScreenHelpers.setThrottledClickListener(this, geoItem, new ToolNavigationAction(this, 1));
        ItemView systemItem = ((FragmentUtilsBinding) getBinding()).systemItem;
        Intrinsics.checkNotNullExpressionValue(systemItem, "ltSystem");
        ui.ScreenHelpers.setThrottledClickListener(this, systemItem, new ToolNavigationAction(this, 2));
        ImageView backButton = ((FragmentUtilsBinding) getBinding()).backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "ivBack");
        // The back button takes index 3, after the three tool items.
        ui.ScreenHelpers.setThrottledClickListener(this, backButton, new ToolNavigationAction(this, 3));
    }

    @Override // BaseFragment
    public void initListeners() {

    }

    @Override // BaseFragment
    public androidx.viewbinding.ViewBinding createBinding(View view) {
        // Binds the already inflated view instead of inflating a new one; the check throws if bind
        // returned null.
        FragmentUtilsBinding bind = FragmentUtilsBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }
}
