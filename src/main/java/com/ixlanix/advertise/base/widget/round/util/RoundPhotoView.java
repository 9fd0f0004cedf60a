/*
 * Gives a PhotoView adjustable corner radii and a stroke by handing its drawing and size changes
 * to one RoundHelper, which holds the radius, stroke width and stroke color that the public
 * setters pass in. The constructors chain down to the three-argument form, so every construction
 * path runs the helper's init exactly once.
 */
package com.ixlanix.advertise.base.widget.round.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lxj.xpopup.photoview.PhotoView;

import rounding.RoundHelper;

public class RoundPhotoView extends PhotoView {

    /**
     * Created as a field initializer, so it exists before any constructor body runs and init can
     * use it; it is public and final, so callers may reach the helper directly but cannot replace
     * it.
     */
    public final RoundHelper radiusHelper = new RoundHelper();

    public RoundPhotoView(Context context) {
        this(context, null);
    }

    public RoundPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the helper gets a fully built view; attrs is null when the
        // one-argument constructor is used.
        radiusHelper.init(context, attrs, this);
    }

    /**
     * Final so a subclass cannot drop the bracket: the helper prepares the canvas before PhotoView
     * paints and finishes after it.
     */
    @Override
    public final void draw(Canvas canvas) {
        radiusHelper.beforeDraw(canvas);
        super.draw(canvas);
        radiusHelper.afterDraw(canvas);
    }

    /**
     * Final so the helper always learns the new width and height, and only after PhotoView has
     * handled the change itself.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radiusHelper.onSizeChanged(w, h);
    }

    public void setRadius(float radius) {
        radiusHelper.setRadius(radius);
    }


    public void setRadiusTopLeft(float radius) {
        radiusHelper.setRadiusTopLeft(radius);
    }


    public void setRadiusTopRight(float radius) {
        radiusHelper.setRadiusTopRight(radius);
    }


    public void setRadiusTop(float radius) {
        radiusHelper.setRadiusTop(radius);
    }


    public void setRadiusBottomLeft(float radius) {
        radiusHelper.setRadiusBottomLeft(radius);
    }


    public void setRadiusBottomRight(float radius) {
        radiusHelper.setRadiusBottomRight(radius);
    }


    public void setRadiusBottom(float radius) {
        radiusHelper.setRadiusBottom(radius);
    }


    public void setRadiusRight(float radius) {
        radiusHelper.setRadiusRight(radius);
    }


    public void setRadiusLeft(float radius) {
        radiusHelper.setRadiusLeft(radius);
    }


    public void setStrokeWidth(float width) {
        radiusHelper.setStrokeWidth(width);
    }


    public void setStrokeColor(int color) {
        radiusHelper.setStrokeColor(color);
    }
}
