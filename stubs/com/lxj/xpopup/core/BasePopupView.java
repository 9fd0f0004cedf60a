// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import popup.PopupConfig;
import popup.PopupOptions;

/**
 * A popup shown in a {@link Dialog} whose content is this view. On the first show the subclass's
 * content is built ({@link #initPopupContent}) and {@link #onCreate} runs; then {@link #onShow}
 * after every show and {@link #onDismiss} after every dismiss. The popup is a lifecycle owner:
 * resumed while shown, destroyed when dismissed with isDestroyOnDismiss.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** The popup's settings (XPopup's popupInfo); defaults apply while null. */
    public PopupConfig b;
    private PopupOptions popupInfo;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup's content inside this view. */
    protected void initPopupContent() {
    }

    /** Runs once, after the content is built, before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public PopupOptions getPopupInfo() {
        return popupInfo;
    }

    /** The settings as the legacy base screens give them; they replace b. */
    public void setPopupInfo(PopupOptions options) {
        popupInfo = options;
        b = new PopupConfig();
        b.isDestroyOnDismiss = options.isDestroyOnDismiss;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup (XPopup's show()). */
    public BasePopupView s() {
        if (isShow() || lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        PopupConfig config = b != null ? b : new PopupConfig();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Dialog shown = new Dialog(getContext());
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(this);
        Window window = shown.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        shown.setCancelable(config.dismissOnBackPressed);
        shown.setCanceledOnTouchOutside(config.dismissOnTouchOutside);
        shown.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                lifecycleRegistry.setCurrentState(config.isDestroyOnDismiss
                        ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED);
                onDismiss();
            }
        });
        dialog = shown;
        shown.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public BasePopupView show() {
        return s();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Dismisses the popup (XPopup's dismiss(), as the app calls it). */
    public void f() {
        dismiss();
    }
}
