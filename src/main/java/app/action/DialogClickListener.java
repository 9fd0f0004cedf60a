/*
 * Handles a dialog button press for one of two activities, chosen by the type given at
 * construction. Type 0 opens the system screen that asks to exempt this package from battery
 * optimizations, calls MainActivity.onActivityResult with request code 9 and RESULT_OK, then
 * dismisses the dialog. Any other type finishes the SplashActivity.
 */
package app.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.SplashActivity;
import com.brameria.dev.fastconnect.base.BaseActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 expects a MainActivity and any other value a SplashActivity; a mismatched activity throws
     * ClassCastException on click.
     */
    private final int actionType;
    private final BaseActivity activity;

    public DialogClickListener(BaseActivity activity, int eventID) {
        this.actionType = eventID;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.actionType;
        BaseActivity main = this.activity;
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) main;
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivity(intent);
                // onActivityResult is called directly, right after the settings screen is started,
                // rather than from a returned result.
                mainActivity.onActivityResult(9, Activity.RESULT_OK, null);

                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) main;

                splashActivity.finish();
        }
    }
}
