/*
 * Shows a refreshable list of servers and reloads its configuration on refresh, on later visits
 * and after a purchase. initViews registers the fragment with the billing manager and reads the
 * list type from its arguments. It then wires the recycler view, empty view, spacing and refresh
 * listener, and either starts a visible auto refresh on the first visit or launches the config
 * load directly. A successful purchase stores the flag and launches the same load, and onDestroy
 * unregisters the billing listener that initViews registered.
 */
package app.fragment;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.blankj.utilcode.util.SPUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import coroutines.CoroutineLauncher;
import app.binding.FragmentSelectServerBinding;

import com.brameria.dev.fastconnect.SelectServerActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;


import kotlin.Lazy;
import lazy.LazyValues;

import logging.Logger;


public final class SelectServerFragment extends base.BaseFragment<SelectServerActivity, FragmentSelectServerBinding, base.AppViewModel> implements app.billing.PurchaseListener {
    public static final int DEFAULT_TYPE = 0;
    public int type;
    /**
     * Built on the first getAdapter call and reused afterwards, so every caller shares one
     * adapter.
     */
    public final Lazy adapterLazy = LazyValues.of(14);

    @Override // BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_select_server;
    }

    @Override // BaseFragment
    public void initListeners() {
        app.adapter.ServerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Item clicks go to the same listener type that handles refresh, bound to this
            // fragment.
            adapter.onItemClickListener = new ServiceClickListener(this);
        }
    }

    @Override // BaseFragment
    public void initViews() {
        app.billing.BillingManager.register(this);
        BaseBundle arguments = getArguments();
        // Missing arguments and a missing "type" key both fall back to 0.
        this.type = arguments != null ? arguments.getInt("type", DEFAULT_TYPE) : DEFAULT_TYPE;

        SmartRefreshLayout smartRefreshLayout = ((FragmentSelectServerBinding) getBinding()).refreshLayout;
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        ((FragmentSelectServerBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        FragmentSelectServerBinding binding = (FragmentSelectServerBinding) getBinding();
        requireContext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        app.adapter.ServerAdapter adapter = getAdapter();
        if (adapter != null) {
            RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
            if (recyclerView != null) {
                // Install the empty view, creating its container on first use
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_empty_layout, (ViewGroup) recyclerView, false);
                Intrinsics.checkNotNull(inflate, "view");
                adapter.setEmptyView(inflate);
            }
        }

        Resources resources = getResources();
        // The dp_8 dimension is converted to whole pixels for the item spacing.
        Integer spacing = resources != null ? Integer.valueOf(resources.getDimensionPixelSize(R.dimen.dp_8)) : null;
        if (spacing != null) {
            int intValue = spacing.intValue();
            FragmentSelectServerBinding binding2 = (FragmentSelectServerBinding) getBinding();
            binding2.recyclerView.addItemDecoration(new decoration.SpacingItemDecoration(intValue, 1));
        }
        ServiceClickListener listener = new ServiceClickListener(this);
        FragmentSelectServerBinding binding3 = (FragmentSelectServerBinding) getBinding();
        SmartRefreshLayout smartRefreshLayout2 = binding3.refreshLayout;
        smartRefreshLayout2.setOnRefreshListener(listener);
        // On the first visit trigger a visible auto refresh, afterwards load directly
        if (!SPUtils.getInstance().getBoolean("key_first_into")) {
            SmartRefreshLayout smartRefreshLayout3 = ((FragmentSelectServerBinding) getBinding()).refreshLayout;
            // Starts only from the idle state; the refresh listener then loads the list.
            smartRefreshLayout3.autoRefresh();
            // The flag is written after the refresh starts, so any later initViews takes the else
            // branch.
            SPUtils.getInstance().put("key_first_into", true);
        } else {
            // Runs in the fragment's lifecycle scope, so the load is cancelled if the lifecycle is
            // destroyed before it finishes.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, continuation) -> LoadConfigCoroutineKt.loadConfig(this, true, continuation), 3);
        }
    }

    @Override // PurchaseListener
    public void onLoadState(int state) {
    }

    @Override // PurchaseListener
    public void onPlanPurchased(String basePlanId, boolean purchased) {
        Intrinsics.checkNotNullParameter(basePlanId, "basePlanId");
        NativeAd nativeAd = AdManager.nativeAd;
        // The flag is stored whether true or false, so a false result overwrites an earlier true.
        SPUtils.getInstance().put("purchase", purchased);
        if (purchased) {
            // Only a successful purchase reloads the configuration.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, continuation) -> LoadConfigCoroutineKt.loadConfig(this, true, continuation), 3);
            Logger.i("!!!buy ");
        }
    }

    @Override // BaseFragment
    public androidx.viewbinding.ViewBinding createBinding(View view) {
        FragmentSelectServerBinding bind = FragmentSelectServerBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final app.adapter.ServerAdapter getAdapter() {
        return (app.adapter.ServerAdapter) this.adapterLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the billing manager stops calling back into a
        // destroyed fragment.
        app.billing.BillingManager.unregister(this);
    }
}
