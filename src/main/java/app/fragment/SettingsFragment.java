/*
 * Settings screen that wires four views of its binding to click listeners and needs no other
 * setup.
 */
package app.fragment;

import android.view.View;
import android.widget.ImageView;

import app.binding.FragmentSettingsBinding;

import base.AppViewModel;
import base.BaseFragment;

import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.widget.ItemView;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class SettingsFragment extends BaseFragment<MainActivity, FragmentSettingsBinding, AppViewModel> {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initViews() {
        // Each binding field is checked for null before use, and each click goes through a
        // throttled listener to a NavigationAction holding this fragment and its own index, from 0
        // to 3.
        ItemView modeItem = ((FragmentSettingsBinding) getBinding()).modeItem;
        Intrinsics.checkNotNullExpressionValue(modeItem, "ltMode");
        ui.ScreenHelpers.setThrottledClickListener(this, modeItem, new NavigationAction(this, 0));

        ItemView languageItem = ((FragmentSettingsBinding) getBinding()).languageItem;
        Intrinsics.checkNotNullExpressionValue(languageItem, "ltLanguage");
        ui.ScreenHelpers.setThrottledClickListener(this, languageItem, new NavigationAction(this, 1));

        ImageView backButton = ((FragmentSettingsBinding) getBinding()).backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "ivBack");
        // The back button uses the same action type as the settings items, with index 2.
        ui.ScreenHelpers.setThrottledClickListener(this, backButton, new NavigationAction(this, 2));

        ItemView smartItem = ((FragmentSettingsBinding) getBinding()).smartItem;
        Intrinsics.checkNotNullExpressionValue(smartItem, "ltSmart");
        ui.ScreenHelpers.setThrottledClickListener(this, smartItem, new NavigationAction(this, 3));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public ViewBinding createBinding(View view) {
        // Binds the view the base fragment already inflated instead of inflating a new one.
        FragmentSettingsBinding bind = FragmentSettingsBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }
}
