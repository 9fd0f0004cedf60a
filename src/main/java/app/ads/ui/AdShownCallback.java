/*
 * Turns a click on a large native ad into a call of the Function0 callback held by its
 * LargeNativeView, and does nothing when no callback is set. LargeAdLoadCallback creates it with
 * mode 1 and stores it in AdManager.clickListener after a Google native ad is rendered.
 */
package app.ads.ui;

import android.view.View;

import com.brameria.dev.fastconnect.ui.ad.LargeNativeView;

import kotlin.jvm.functions.Function0;

/**
 * callback для кликов по native-баннеру.
 * mode 0 вызывает clickCallback, иначе — getOnAdClickListener().
 */
public final class AdShownCallback implements View.OnClickListener {
    public final int mode;
    public final LargeNativeView view;

    public AdShownCallback(LargeNativeView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read from the view when the click happens, not at construction, so a
        // listener set on the view later is still picked up.
        switch (mode) {
            case 0: {
                Function0 clickCallback = view.onAdClickListener;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                return;
            }
            default: {
                Function0 onAdClickListener = view.getOnAdClickListener();
                if (onAdClickListener != null) {
                    onAdClickListener.invoke();
                }
                return;
            }
        }
    }
}
