// Stand-in for XPopup's CenterPopupView (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/** A popup whose content, inflated from {@link #getImplLayoutId()}, sits in the middle. */
public class CenterPopupView extends BasePopupView {
    private View implView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) implView.getLayoutParams();
            if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = Gravity.CENTER;
            }
            addView(implView, params);
        }
    }

    /** The inflated content, once the popup has been created. */
    public View getPopupImplView() {
        return implView;
    }
}
