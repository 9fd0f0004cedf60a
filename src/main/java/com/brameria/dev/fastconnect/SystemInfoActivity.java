/*
 * Fills an information screen once, in setupListeners, after initViews has bound the views. It
 * shows the first non-loopback IPv4 address and the first non-loopback IPv6 address without its
 * scope suffix. It also shows the active network's transport, a device name built from
 * manufacturer and model, the Android release and the app's version code. Each field is filled
 * independently; a lookup that fails leaves its text empty. capitalizeFirst only formats the
 * device name.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.widget.ImageView;

import app.binding.ActivitySystemInfoBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import kotlin.text.StringsKt;

import app.action.ProviderFactory;

import base.AppViewModel;

import kotlin.collections.CollectionsKt;

import logging.Logger;

public final class SystemInfoActivity extends BaseActivity<AppViewModel> {
    public ActivitySystemInfoBinding binding;

    /**
     * Returns an empty string for empty input. Otherwise it upper-cases the first character only
     * when it is not already upper case. Example: "samsung" becomes "Samsung" and "Pixel" is
     * returned unchanged.
     */
    public static String capitalizeFirst(String s) {
        if (s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (!Character.isUpperCase(first)) {
            char upper = Character.toUpperCase(first);
            String rest = s.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            s = upper + rest;
        }
        return s;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_system_info;
    }

    @Override
    public final void initViews() {
        this.binding = ActivitySystemInfoBinding.bind(getRootView());
    }

    @Override
    public final void setupListeners() {
        ImageView ivBack;
        String deviceName;
        ActivitySystemInfoBinding activitySystemInfoBinding = this.binding;
        // Each block re-reads binding and throws if initViews has not yet assigned it.
        if (activitySystemInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding = null;
        }
        ivBack = activitySystemInfoBinding.backButton;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // The back button gets a throttled click handler built by ProviderFactory with selector 5.
        ScreenHelpers.setThrottledClickListener(this, ivBack, new ProviderFactory(this, 5));
        ActivitySystemInfoBinding activitySystemInfoBinding2 = this.binding;
        if (activitySystemInfoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding2 = null;
        }
        // Stays null when no address matches or the interface lookup fails, so setText(null) shows
        // an empty field.
        String ipv4 = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // The label lets the first match leave both loops at once; the result depends on the
            // order in which interfaces are enumerated.
            search:
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ipv4 = address.getHostAddress().toString();
                        break search;
                    }
                }
            }
        } catch (SocketException e) {
            Logger.i(e.toString());
        }
        activitySystemInfoBinding2.ipv4Text.setText(ipv4);
        ActivitySystemInfoBinding activitySystemInfoBinding3 = this.binding;
        if (activitySystemInfoBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding3 = null;
        }
        String ipv6 = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            search:
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (address.isLoopbackAddress() || !(address instanceof Inet6Address)) {
                        continue;
                    }
                    String hostAddress = address.getHostAddress();
                    Intrinsics.checkNotNullExpressionValue(hostAddress, "getHostAddress(...)");
                    // Split off the scope id after '%', dropping trailing empty parts
                    List<String> split = new Regex("%").split(hostAddress, 0);
                    // Drops trailing empty parts, as Kotlin's dropLastWhile does, by walking back
                    // to the last non-empty part and keeping everything up to it.
                    List trimmed = EmptyList.INSTANCE;
                    if (!split.isEmpty()) {
                        ListIterator<String> listIterator = split.listIterator(split.size());
                        while (listIterator.hasPrevious()) {
                            if (listIterator.previous().length() != 0) {
                                trimmed = CollectionsKt.take((Iterable) split, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    // The first part is the bare address without its scope id.
                    ipv6 = ((String[]) ((Collection) trimmed).toArray(new String[0]))[0];
                    break search;
                }
            }
        } catch (SocketException e) {
            Logger.i("Failed to get IP address " + e);
        }
        activitySystemInfoBinding3.ipv6Text.setText(ipv6);
        ActivitySystemInfoBinding activitySystemInfoBinding4 = this.binding;
        if (activitySystemInfoBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding4 = null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork;
        NetworkCapabilities networkCapabilities;
        String networkType;
        // A missing service, no active network or no capabilities all show "Not connected".
        if (connectivityManager != null && (activeNetwork = connectivityManager.getActiveNetwork()) != null
                && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
            // WiFi is checked first when both are present.
            networkType = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "WiFi" : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "Cellular" : "Unknown";
        } else {
            networkType = "Not connected";
        }
        activitySystemInfoBinding4.networkText.setText(networkType);
        ActivitySystemInfoBinding activitySystemInfoBinding5 = this.binding;
        if (activitySystemInfoBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding5 = null;
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Intrinsics.checkNotNull(model);
        Intrinsics.checkNotNull(manufacturer);
        // The prefix test is case-sensitive. Example: manufacturer "Google" and model "Pixel 7"
        // give "Google Pixel 7"; a model already starting with "Google" is shown alone, with its
        // first letter capitalised.
        if (StringsKt.startsWith(model, manufacturer, false)) {
            deviceName = capitalizeFirst(model);
        } else {
            deviceName = capitalizeFirst(manufacturer) + " " + model;
        }
        activitySystemInfoBinding5.devNameText.setText(deviceName);
        ActivitySystemInfoBinding activitySystemInfoBinding6 = this.binding;
        if (activitySystemInfoBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding6 = null;
        }
        // The user-visible Android release string.
        activitySystemInfoBinding6.systemVersionText.setText(Build.VERSION.RELEASE);
        ActivitySystemInfoBinding activitySystemInfoBinding7 = this.binding;
        if (activitySystemInfoBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySystemInfoBinding7 = null;
        }
        // Left null when the package lookup fails, which leaves the field empty.
        String versionCode = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // From API 28 the long version code is narrowed to int; older releases read the
            // versionCode field directly.
            versionCode = String.valueOf(Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        activitySystemInfoBinding7.versionText.setText(versionCode);
    }

    @Override
    public final void onBackPressed() {
        // Back press closes the screen with the slide-out transition.
        finishWithSlideOut();
    }
}
