/*
 * Shows a two-entry list, light and dark, and preselects the entry that matches the night-mode
 * bits of the current configuration. open starts this screen from a BaseActivity with a slide-in.
 * initViews binds the layout and sets up the recycler, which setupListeners needs. setupListeners
 * then builds the entries, wires the back view, and sets the item click handler.
 */
package com.brameria.dev.fastconnect;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ModeBinding;

import com.blankj.utilcode.util.SPUtils;
import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.beans.LanguageBean;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;

import app.action.ProviderFactory;

import app.adapter.ModeAdapter;

import click.ItemClickHandler;

import decoration.SpacingItemDecoration;

import kotlin.Lazy;

import appcontext.AppContextHolder;

import base.AppViewModel;

public final class ModeActivity extends BaseActivity<AppViewModel> {
    /**
     * Assigned in the constructor and resolved on the first getAdapter call.
     */
    public final Lazy adapter;
    public ModeBinding binding;

    /** Opens the theme screen over the given one (a BaseActivity). */
    public static void open(Activity activity) {
        ((BaseActivity<?>) activity).startWithSlideIn(new Intent(activity, ModeActivity.class));
    }

    public ModeActivity() {
        super();
        this.adapter = LazyValues.of(1);
    }

    public final ModeAdapter getAdapter() {
        return (ModeAdapter)this.adapter.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mode;
    }

    @Override
    public final void initViews() {
        ModeBinding bind = ModeBinding.bind(this.getRootView());
        this.binding = bind;
        ModeBinding mb;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never used. The same pattern repeats below.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mb = null;
        } else {
            mb = this.binding;
        }
        mb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mb = null;
        } else {
            mb = this.binding;
        }
        mb.recyclerView.setAdapter(this.getAdapter());
        Resources r = this.getResources();
        // The spacing is dp_8 rounded to whole pixels, and the decoration is added only when
        // resources are present.
        Integer numSpacing = r != null ? r.getDimensionPixelSize(R.dimen.dp_8) : null;
        if (numSpacing != null) {
            int spacing = numSpacing.intValue();
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mb = null;
            } else {
                mb = this.binding;
            }
            SpacingItemDecoration decoration = new SpacingItemDecoration(spacing, 1);
            mb.recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public final void setupListeners() {
        ArrayList list = new ArrayList();
        String lightText = AppContextHolder.get().getString(R.string.light);
        // Reuses LanguageBean with empty codes and a drawable id as the third argument. Light
        // starts selected and dark does not.
        LanguageBean l_en = new LanguageBean("", "", R.drawable.ic_light_mode, lightText, true);
        String darkText = AppContextHolder.get().getString(R.string.dark);
        LanguageBean l_ru = new LanguageBean("", "", R.drawable.ic_drak_mode, darkText, false);
        list.add(l_en);
        list.add(l_ru);
        this.getAdapter().setItems(list);
        this.getAdapter().notifyDataSetChanged();
        ModeBinding binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        } else {
            binding = this.binding;
        }

        ImageView ivBack = binding.backView;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // Taps on the back view are throttled and handled by ProviderFactory with code 1.
        ScreenHelpers.setThrottledClickListener(this, ivBack, new ProviderFactory(this, 1));
        SPUtils.getInstance().getInt("THEME_MODE", 0);
        // Preselect the entry matching the current night mode
        int nightMode = this.getResources().getConfiguration().uiMode & 48;
        // When the bits are undefined, light stays selected. With 16, light is selected and dark
        // cleared; with 32 it is the reverse. Any other value leaves the constructor flags as they
        // are.
        if (nightMode != 0) {
            if (nightMode == 16) {
                ((LanguageBean)list.get(0)).setSelected(true);
                ((LanguageBean)list.get(1)).setSelected(false);
            } else if (nightMode == 32) {
                ((LanguageBean)list.get(1)).setSelected(true);
                ((LanguageBean)list.get(0)).setSelected(false);
            }
        } else {
            ((LanguageBean)list.get(0)).setSelected(true);
        }

        this.getAdapter().onItemClickListener = new ItemClickHandler(this, 3);
    }

    @Override
    public final void onBackPressed() {
        this.finishWithSlideOut();
    }

}
