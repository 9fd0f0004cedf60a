// Stand-in for XPopup's LoadingPopupView (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/** A spinner with an optional title below it. */
public class LoadingPopupView extends CenterPopupView {
    /** The title; none is shown while it is null or empty. */
    public CharSequence A;
    /** The look of the progress. */
    public Style v = Style.Spinner;

    private TextView titleView;

    public enum Style {
        Spinner
    }

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(getContext()));
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        box.addView(titleView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setup();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        A = title;
        setup();
        return this;
    }

    /**
     * The style is stored but never drawn; every popup here shows a spinner.
     */
    public LoadingPopupView setStyle(Style style) {
        v = style;
        return this;
    }

    /** Applies the title to the view (once the content exists). */
    public void setup() {
        if (titleView == null) {
            return;
        }
        titleView.setText(A);
        titleView.setVisibility(A == null || A.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
