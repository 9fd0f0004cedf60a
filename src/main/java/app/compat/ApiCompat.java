/*
 * Static one-line forwarders to framework methods on Icon, Context, ViewConfiguration, MenuItem
 * and Notification.Builder, which pass their arguments through with no argument checks or version
 * tests. Each clear method resets one builder setting by passing an empty value: zero, null or no
 * badge icon. The two receiver helpers differ only in how they treat flags. registerReceiverCompat
 * replaces a not-exported registration that has no permission with a package-scoped permission,
 * and otherwise keeps just the instant-app flag. registerReceiverWithFlags hands the flags over
 * unchanged.
 */
package app.compat;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewConfiguration;

/**
 * Static wrappers around framework calls on icons, menu items, notifications,
 * receivers, services and view configuration.
 */
public abstract class ApiCompat {

    public static Icon toAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // The platform expects a service started this way to call startForeground shortly after it
        // begins.
        context.startForegroundService(intent);
    }

    public static float verticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    public static float horizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int modifiers) {
        item.setAlphabeticShortcut(alphaChar, modifiers);
    }

    public static void setNumericShortcut(MenuItem item, char numericChar, int modifiers) {
        item.setNumericShortcut(numericChar, modifiers);
    }

    public static void setContentDescription(MenuItem item, CharSequence description) {
        item.setContentDescription(description);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void clearTimeoutAfter(Notification.Builder builder) {
        // Zero is passed as the timeout duration in milliseconds.
        builder.setTimeoutAfter(0L);
    }

    public static void clearGroupAlertBehavior(Notification.Builder builder) {
        // Zero equals Notification.GROUP_ALERT_ALL, under which every notification in the group
        // may alert.
        builder.setGroupAlertBehavior(0);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void clearBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    /**
     * Registers a receiver. A not-exported registration without a permission is
     * guarded by the receiver permission obtained for the app instead; otherwise only
     * the instant-apps visibility flag is passed on.
     */
    public static Intent registerReceiverCompat(Context context,
                                                BroadcastReceiver receiver,
                                                IntentFilter filter,
                                                String broadcastPermission,
                                                Handler scheduler,
                                                int flags) {
        // Both conditions are needed: with flag RECEIVER_NOT_EXPORTED and a null permission,
        // package pkg.name registers under the permission
        // pkg.name.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, and this overload takes no flags at
        // all.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            return context.registerReceiver(receiver, filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", scheduler);
        }
        // Masking keeps only RECEIVER_VISIBLE_TO_INSTANT_APPS, so RECEIVER_EXPORTED never reaches
        // the framework from this path, and neither does RECEIVER_NOT_EXPORTED when a permission
        // was given.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler,
                flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }

    public static Intent registerReceiverWithFlags(Context context,
                                                   BroadcastReceiver receiver,
                                                   IntentFilter filter,
                                                   String broadcastPermission,
                                                   Handler scheduler,
                                                   int flags) {
        // Unlike registerReceiverCompat, no flag is rewritten or dropped, so the caller chooses
        // the exported state directly.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }
}
