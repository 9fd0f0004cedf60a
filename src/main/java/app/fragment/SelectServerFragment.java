package app.fragment;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdHolder;
import app.binding.FragmentSelectServerBinding;

import com.brameria.dev.fastconnect.SelectServerActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ixlanix.superconnect.R;

import runtime.KotlinIntrinsics;

import lifecycle.LifecycleScopes;

import lazy.LazyValue;

import logging.Logger;

import refresh.AutoRefreshRunnable;

/**
 * Server list screen; it registers for purchase events while alive so a successful purchase
 * reloads the config.
 */
public final class SelectServerFragment extends base.BaseFragment<SelectServerActivity, FragmentSelectServerBinding, base.ActivityBinding> implements billing.PurchaseListener {
    public static final int DEFAULT_TYPE = 0;
    public int type;
    /**
     * The adapter is created lazily on first getAdapter() call and reused afterwards.
     */
    public final LazyValue adapterLazy = com.google.android.gms.measurement.internal.a.q(14);

    @Override // BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_select_server;
    }

    @Override // BaseFragment
    public void initListeners() {
        recycler.QuickAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.onItemClickListener = new ServiceClickListener(this);
        }
    }

    @Override // BaseFragment
    public void initViews() {
        // Registered here and unregistered in onDestroy; keep the pair matched or the listener
        // outlives the fragment.
        billing.PurchaseListeners.register(this);
        BaseBundle arguments = getArguments();
        // Missing arguments or a missing "type" key both fall back to DEFAULT_TYPE (0).
        this.type = arguments != null ? arguments.getInt("type", DEFAULT_TYPE) : DEFAULT_TYPE;

        SmartRefreshLayout smartRefreshLayout = ((FragmentSelectServerBinding) getBinding()).refreshLayout;
        smartRefreshLayout.W = true;
        smartRefreshLayout.D = false;
        ((FragmentSelectServerBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        FragmentSelectServerBinding binding = (FragmentSelectServerBinding) getBinding();
        requireContext();
        // 1 selects vertical orientation.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        servers.ServerAdapter adapter = getAdapter();
        if (adapter != null) {
            RecyclerView recyclerView = adapter.recyclerView;
            if (recyclerView != null) {
                // Install the empty view, creating its container on first use
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_empty_layout, (ViewGroup) recyclerView, false);
                KotlinIntrinsics.checkNotNull(inflate, "view");
                // Item count before the empty view is installed, compared below to decide between
                // an insert and a full refresh.
                int itemCount = adapter.getItemCount();
                boolean created = false;
                // The container is made only once; later calls just resize it to the new view's
                // params.
                if (adapter.emptyLayout == null) {
                    adapter.emptyLayout = new FrameLayout(inflate.getContext());
                    ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                    if (layoutParams != null) {
                        View layout = adapter.emptyLayout;
                        if (layout != null) {
                            layout.setLayoutParams(new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
                            created = true;
                        }
                    } else {
                        View layout = adapter.emptyLayout;
                        if (layout != null) {
                            // With no params on the inflated view, the container fills its parent
                            // (-1 is MATCH_PARENT in both directions).
                            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            created = true;
                        }
                    }
                } else {
                    ViewGroup.LayoutParams viewParams = inflate.getLayoutParams();
                    if (viewParams != null) {
                        View layout = adapter.emptyLayout;
                        if (layout != null) {
                            ViewGroup.LayoutParams emptyParams = layout.getLayoutParams();
                            emptyParams.width = viewParams.width;
                            emptyParams.height = viewParams.height;
                            View updatedLayout = adapter.emptyLayout;
                            if (updatedLayout != null) {
                                updatedLayout.setLayoutParams(emptyParams);
                            } else {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                                throw null;
                            }
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                            throw null;
                        }
                    }
                }
                ViewGroup container = adapter.emptyLayout;
                if (container != null) {
                    // Only one empty view is kept: any earlier one is removed before the new one
                    // is added.
                    container.removeAllViews();
                    ViewGroup target = adapter.emptyLayout;
                    if (target != null) {
                        target.addView(inflate);
                        adapter.useEmpty = true;
                        // Notify only when the container was new; if the empty row raised the
                        // count, a single insert at position 0 is enough.
                        if (created && adapter.hasEmptyView()) {
                            if (adapter.getItemCount() > itemCount) {
                                adapter.notifyItemInserted(0);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                        throw null;
                    }
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                    throw null;
                }
            }
        }

        Resources resources = getResources();
        // A null Resources skips the item spacing entirely rather than failing.
        Integer spacing = resources != null ? Integer.valueOf(resources.getDimensionPixelSize(R.dimen.dp_8)) : null;
        if (spacing != null) {
            int intValue = spacing.intValue();
            FragmentSelectServerBinding binding2 = (FragmentSelectServerBinding) getBinding();
            binding2.recyclerView.n(new decoration.SpaceItemDecoration(intValue, 1));
        }
        ServiceClickListener listener = new ServiceClickListener(this);
        FragmentSelectServerBinding binding3 = (FragmentSelectServerBinding) getBinding();
        SmartRefreshLayout smartRefreshLayout2 = binding3.refreshLayout;
        smartRefreshLayout2.c0 = listener;
        // On the first visit trigger a visible auto refresh, afterwards load directly
        if (!com.blankj.utilcode.util.e_2.b().a("key_first_into")) {
            SmartRefreshLayout smartRefreshLayout3 = ((FragmentSelectServerBinding) getBinding()).refreshLayout;
            // Delay is 0 when E0 is set, otherwise 400 ms.
            int delay = smartRefreshLayout3.E0 ? 0 : 400;
            // Drag rate is the midpoint of o0 and q0, e.g. 1.0 and 2.0 give 1.5.
            float dragRate = ((smartRefreshLayout3.o0 + smartRefreshLayout3.q0) / 2.0f);
            RefreshState refreshState = smartRefreshLayout3.z0;
            // Auto refresh starts only from the idle state and when the C check passes; otherwise
            // nothing is triggered here.
            if (refreshState == RefreshState.None && smartRefreshLayout3.p(smartRefreshLayout3.C)) {
                int duration = smartRefreshLayout3.g;
                AutoRefreshRunnable autoRefresh = new AutoRefreshRunnable(smartRefreshLayout3, dragRate, duration);
                smartRefreshLayout3.setViceState(RefreshState.Refreshing);
                if (delay > 0) {
                    smartRefreshLayout3.x0.postDelayed(autoRefresh, delay);
                } else {
                    autoRefresh.run();
                }
            }
            // Set even when the refresh could not start, so later visits always load directly.
            com.blankj.utilcode.util.e_2.b().i("key_first_into", true);
        } else {
            LifecycleScopes.scopeOf(this).launch(new LoadConfigCoroutine(this, true, null));
        }
    }

    @Override // PurchaseListener
    public void onLoadState(int state) {
    }

    @Override // PurchaseListener
    public void onPlanPurchased(String basePlanId, boolean purchased) {
        // Throws if basePlanId is null.
        KotlinIntrinsics.checkNotNullParameter(basePlanId, "basePlanId");
        NativeAd nativeAd = NativeAdHolder.nativeAd;
        // The purchase result is stored whether true or false; only a successful purchase reloads
        // the config.
        com.blankj.utilcode.util.e_2.b().i("purchase", purchased);
        if (purchased) {
            LifecycleScopes.scopeOf(this).launch(new LoadConfigCoroutine(this, true, null));
            Logger.i("!!!buy ");
        }
    }

    @Override // BaseFragment
    public viewbinding.BaseBinding createBinding(View view) {
        FragmentSelectServerBinding bind = FragmentSelectServerBinding.bind(view);
        KotlinIntrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final servers.ServerAdapter getAdapter() {
        return (servers.ServerAdapter) this.adapterLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        billing.PurchaseListeners.unregister(this);
    }
}
