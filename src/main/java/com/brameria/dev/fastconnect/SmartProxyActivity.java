/*
 * Shows a vertical list backed by SmartProxyAdapter, wires the back view, the check box and item
 * clicks to handler objects, and starts AppListLoadLambda in the activity's lifecycle scope.
 * setupListeners reads binding, which only initViews assigns, so initViews has to run first.
 */
package com.brameria.dev.fastconnect;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SmartProxyBinding;

import app.action.AppListLoadLambda;
import app.action.CheckedChangeHandler;
import app.action.ProviderFactory;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import click.ItemClickHandler;

import app.adapter.SmartProxyAdapter;

import base.AppViewModel;

import kotlin.Lazy;

/**
 * 智能多代理
 */
public final class SmartProxyActivity extends BaseActivity<AppViewModel> {

    public static final int DEFAULT_CODE = 0;
    public SmartProxyBinding binding;
    /**
     * getAdapter casts the lazy value to SmartProxyAdapter, so a value of any other type would
     * fail with ClassCastException.
     */
    public final Lazy adapterLazy = LazyValues.of(5);
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_proxy;
    }

    @Override
    public final void setupListeners() {
        ScreenHelpers.setThrottledClickListener(this, binding.backView, new ProviderFactory(this, 3));
        // DEFAULT_CODE is passed to the handler as its tag.
        binding.checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, DEFAULT_CODE));
        getAdapter().onItemClickListener = new ItemClickHandler(this, 5);
        // launchWhenCreated runs the loader once the lifecycle reaches CREATED, and the coroutine
        // is cancelled when the lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AppListLoadLambda(this));

    }

    @Override
    public final void initViews() {
        binding = SmartProxyBinding.bind(getRootView());
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.dataList.setLayoutManager(manager);
        binding.dataList.setAdapter(getAdapter());
    }

    public final SmartProxyAdapter getAdapter() {
        return (SmartProxyAdapter) adapterLazy.getValue();
    }
}
