/*
 * An AppCompatTextView that hands its XML attributes, size changes and drawing to a RoundHelper it
 * owns. init runs in the constructor with the attributes, each new size is forwarded from
 * onSizeChanged, and draw wraps the normal drawing between beforeDraw and afterDraw.
 */
package com.brameria.dev.fastconnect.ui.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import rounding.RoundHelper;

/** A text view with rounded corners and an optional stroke (see {@link RoundHelper}). */
public class RoundTextView extends AppCompatTextView {

    public final RoundHelper roundHelper = new RoundHelper();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than onDraw wraps the whole pass, including background and text,
        // between the two helper calls.
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }
}
