/*
 * Gathers MainActivity's UI actions into one Function0, with the action code given at construction
 * choosing the branch in invoke(). The codes cover the connect/disconnect button, external links,
 * the pro and settings screens, server selection, the side drawer and the rate dialog. Code 12
 * builds a BillingManager bound to the activity's lifecycle scope. The disconnect dialog receives
 * another instance with code 13, which reaches the default branch: it sends an in-app broadcast,
 * then either opens ConnectedActivity and reports the session, or posts MainActivityRunnable type
 * 1 after three seconds when AppFlags.isConnected() holds.
 */
package app.action;

import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.MainBinding;
import app.core.AnalyticsHelper;
import app.core.IpInfoReporter;
import app.core.ReportDurationBlock;
import coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import runtime.AppFlags;
import kotlinx.coroutines.Dispatchers;
import app.scope.LifecycleScopes;
import logging.Logger;
import app.netcheck.VpnState;
import popup.PopupConfig;
import analytics.EventLoggerFactory;
import app.billing.BillingManager;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.brameria.dev.fastconnect.ConnectedActivity;
import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.ProActivity;
import com.brameria.dev.fastconnect.SelectServerActivity;
import com.brameria.dev.fastconnect.SettingActivity;
import com.brameria.dev.fastconnect.beans.IPAddressBean;
import com.brameria.dev.fastconnect.ui.dialog.DisconnectDialog;
import com.brameria.dev.fastconnect.viewmodel.MainViewModel;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ixlanix.superconnect.R;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 自定义类，实现 Function0 接口
public final class MainActivityAction implements Function0 {
    /**
     * Codes 0 to 12 have their own branches; every other value, including the 13 used by the
     * disconnect dialog, takes the default branch.
     */
    private final int actionType;
    private final MainActivity activity;

    // 构造方法，接受一个 action 类型和一个 MainActivity 实例
    public MainActivityAction(MainActivity activity, int action) {
        this.actionType = action;
        this.activity = activity;
    }

    /**
     * Always returns Unit except for action 12, which returns a new BillingManager instead.
     */
    @Override
    public final Object invoke() {
        int action = this.actionType;
        Unit unit = Unit.INSTANCE;
        MainActivity context = this.activity;
        // Stays false unless the active network reports as connected in the state 0/4 branch.
        boolean isConnected = false;
        switch (action) {
            case 0:
                // Only VpnState.state values 1, 0 and 4 act here; any other state leaves the tap
                // with no effect.
                switch (VpnState.state) {
                    case 1:
                        // 创建一个 PopupConfig 对象来配置弹出框的属性。
                        PopupConfig config = new PopupConfig();
                        config.dismissOnBackPressed = true; // 当用户按返回键时，是否关闭弹出框。
                        config.hasShadowBg = false; // 是否显示弹出框的阴影背景。
                        config.isDestroyOnDismiss = true; // 当弹出框被关闭时，是否销毁它。
                        config.dismissOnTouchOutside = true; // 当用户点击弹出框外部区域时，是否关闭弹出框。
                        config.animation = PopupAnimation.ScaleAlphaFromCenter; // 设置弹出框的动画效果为从中心缩放并且透明度变化。
                        // The dialog is given an action with code 13, so when the dialog invokes
                        // it, the default branch of invoke() runs.
                        BasePopupView disconnectDialog = new DisconnectDialog(context, new MainActivityAction(context, 13)); // 创建一个断开连接的对话框实例
                        disconnectDialog.b = config; // 设置对话框的配置
                        disconnectDialog.s(); // 显示对话框
                        break;
                    case 0:
                    case 4:
                        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService("connectivity");
                        // A missing ConnectivityManager is treated as having no active network, so
                        // the no-network toast is shown.
                        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();

                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            isConnected = true;
                        }
                        if (!isConnected) {
                            String message;
                            try {
                                message = Utils.getApp().getString(R.string.net_work);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                                message = String.valueOf(R.string.net_work);
                            }
                            ToastUtils.showLong(message);
                        } else {
                            context.getClass();
                            // VpnService.prepare returns an Intent while the user has not yet
                            // granted VPN permission, and null once permission is granted.
                            Intent prepare = VpnService.prepare(context);

                            if (prepare != null) {
                                Logger.i("start !1");
                                // Request code 2 sends the consent result to onActivityResult, the
                                // same handler the granted case calls directly below.
                                context.startActivityForResult(prepare, 2);
                            } else {
                                Logger.i("start !2");
                                // -1 is Activity.RESULT_OK, so the already-granted case continues
                                // as if the consent screen had just been approved.
                                context.onActivityResult(2, -1, null);
                            }
                        }
                        break;

                }
                break;
            case 1:
                Intrinsics.checkNotNull(context, "context");
                // Cases 1, 6 and 11 discard any exception from starting the VIEW intent, such as
                // when no app can handle it, so the tap then does nothing.
                try {
                    Intent privacyIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://policy.example/privacy"));
                    context.startActivity(privacyIntent);
                } catch (Exception e) {
                }
                break;
            case 2:
                ProActivity.Companion.start(context);
                break;
            case 3:
                Object status = ((MainViewModel) context.getViewModel()).getLiveData().getValue();
                Integer selected = (Integer) status;
                // Server selection is allowed only while the view model's live value is 0 or 4.
                // For example, a value of 1, or null, fails both checks, shows the select tip and
                // returns before opening the list.
                if (selected == null || selected.intValue() != 0) {
                    Object status2 = ((MainViewModel) context.getViewModel()).getLiveData().getValue();
                    Integer selected2 = (Integer) status2;
                    if (selected2 == null || selected2.intValue() != 4) {
                        String string;
                        try {
                            string = Utils.getApp().getString(R.string.select_tip);
                        } catch (Resources.NotFoundException e2) {
                            e2.printStackTrace();
                            string = String.valueOf(R.string.select_tip);
                        }
                        ToastUtils.showShort(string);
                        return unit;
                    }
                }
                // Request code 3 marks the SelectServerActivity result when it comes back to
                // MainActivity.onActivityResult.
                context.startActivityForResult(new Intent(context, SelectServerActivity.class), 3);
                // Called right after the activity starts, so the slide-in animation applies to
                // this transition.
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
                break;
            case 4:
                ProActivity.Companion.start(context);
                break;
            case 5:
                MainBinding binding = context.binding;
                if (binding == null) {
                    // binding is late-initialised; reaching here before it is set throws the
                    // uninitialized-property exception, and the throw below never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerLayout = binding.drawer;
                // Acts as a toggle: if the drawer at gravity 8388611 is open, all drawers close;
                // otherwise that drawer opens.
                boolean drawerOpen = drawerLayout.isDrawerOpen(8388611);
                if (drawerOpen) {
                    MainBinding binding2 = context.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.drawer.closeDrawers();
                    return unit;
                }
                MainBinding binding3 = context.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerLayout2 = binding3.drawer;
                drawerLayout2.openDrawer(8388611);

                break;
            case 6:
                Intrinsics.checkNotNull(context, "context");
                try {
                    Intent supportIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://channel.example/support"));
                    context.startActivity(supportIntent);
                } catch (Exception e) {
                }
                break;
            case 7:
                // 关闭菜单
                MainBinding binding4 = context.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerView1 = binding4.drawer;
                if (drawerView1 != null) {
                    drawerView1.closeDrawers();
                }
                break;
            case 8:
                Intrinsics.checkNotNull(context, "act");
                Intent utilsIntent = new Intent(context, SettingActivity.class);
                // Cases 8 and 9 differ only in the "type" extra given to SettingActivity:
                // DEFAULT_VALUE here, 1 below.
                utilsIntent.putExtra("type", SettingActivity.DEFAULT_VALUE);
                context.startWithSlideIn(utilsIntent);
                break;
            case 9:
                Intrinsics.checkNotNull(context, "act");
                
                Intent settingsIntent = new Intent(context, SettingActivity.class);
                settingsIntent.putExtra("type", 1);
                context.startWithSlideIn(settingsIntent);
                break;
            case 10:
                context.showRateUsDialog();
                break;
            case 11:
                Intrinsics.checkNotNull(context, "context");
                try {
                    Intent supportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://channel.example/support"));
                    context.startActivity(supportIntent);
                } catch (Exception e) {
                }
                break;
            case 12:
                // The only branch that returns something other than Unit. Each call builds a new
                // manager, so invoking code 12 twice gives two instances.
                return new BillingManager(context, LifecycleScopes.of(context));
            default:
                Intrinsics.checkNotNull(context, "ctx");
                try {
                    // setPackage limits the broadcast to the app's own package. It carries key 19
                    // and empty content, and a send failure is only printed before the branch
                    // continues.
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.brameria.dev.fastconnect.action.activity");
                    broadcast.setPackage("com.ixlanix.superconnect");
                    broadcast.putExtra("key", 19);
                    broadcast.putExtra("content", (Serializable) "");
                    context.sendBroadcast(broadcast);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When AppFlags.isConnected() is false, ConnectedActivity opens at once with the
                // session time. Otherwise MainActivityRunnable type 1 opens the same screen three
                // seconds later and also stops the VPN.
                if (!AppFlags.isConnected()) {
                    long connectTime = context.connectTime;

                    boolean autoLoad = !AppFlags.isConnected();
                    Intent connectedIntent = new Intent(context, ConnectedActivity.class);
                    connectedIntent.putExtra("connectTime", connectTime);
                    connectedIntent.putExtra("autoLoad", autoLoad);
                    connectedIntent.putExtra("showResult", false);
                    context.startActivity(connectedIntent);
                    AnalyticsHelper.reportStart(context);
                    // The duration is reported only for a positive connectTime. The IP falls back
                    // to an empty string when VpnState has no address or the address has no ip.
                    if (context.connectTime > 0) {
                        IpInfoReporter reporter = EventLoggerFactory.get(context);
                        IPAddressBean addressBean = VpnState.ipAddress;
                        String ip = "";
                        if (addressBean != null) {
                            String beanIp = addressBean.getIp();
                            if (beanIp != null) {
                                ip = beanIp;
                            }
                        }
                        // Milliseconds to whole seconds; 90000 ms gives 90 s.
                        int seconds = (int) (context.connectTime / 1000);
                        // The report runs on the IO dispatcher in the reporter's scope, so
                        // invoke() returns without waiting for it.
                        CoroutineLauncher.launch(reporter, Dispatchers.getIO(), null, new ReportDurationBlock(ip, seconds), 2);
                    }
                    // Reset here so the next pass through this branch does not report the same
                    // session time again unless connectTime is set anew.
                    context.connectTime = 0L;
                } else {
                    // connectTime is left untouched on this path, because MainActivityRunnable
                    // type 1 reads it when it runs 3000 ms later.
                    context.handler.postDelayed(new MainActivityRunnable(context, 1), 3000L);
                }
                break;

        }
        return unit;
    }
}
