/*
 * Runs one of two rate-us dialog actions chosen by an id. Id 0 only dismisses the dialog; any
 * other id reads the rating bar, opens the app's store page for a high score, stores a rated flag
 * and dismisses the dialog.
 */
package ui.exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.binding.DialogRateUsBinding;

import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.ui.dialog.RateUsDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class RateUsAction implements Function0 {
    public final int actionId;
    public final RateUsDialog dialog;

    public RateUsAction(RateUsDialog rateUsDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = rateUsDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RateUsDialog rateUsDialog = this.dialog;
        switch (this.actionId) {
            case 0:
                rateUsDialog.dismiss();
                return unit;
            default:
                // The dialog's binding must be set before this action runs, or the access throws
                // UninitializedPropertyAccessException.
                DialogRateUsBinding rateUsBinding = rateUsDialog.binding;
                if (rateUsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only a score above 4 opens the store; a score of 4 or less dismisses at once and
                // then still falls through to saving the flag.
                if (rateUsBinding.ratingBar.getScore() > 4) {
                    Context context = rateUsDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    String packageName = rateUsDialog.getContext().getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://details?id=".concat(packageName)));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity launch from a context that is
                        // not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Pinning the package to the Play Store app makes resolveActivity fail
                        // when that app is absent, which selects the web fallback.
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {
                            // Play Store app missing: fall back to the store web page
                            Intent webIntent = new Intent("android.intent.action.VIEW");
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
                            // If no browser resolves either, nothing opens and the dialog still
                            // closes below.
                            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(webIntent);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    rateUsDialog.dismiss();
                }
                // The flag is saved for every non-zero action whatever the score, and for low
                // scores dismiss runs twice.
                SPUtils.getInstance().put("RATE_US_SUB", true);
                rateUsDialog.dismiss();
                return unit;
        }
    }
}
