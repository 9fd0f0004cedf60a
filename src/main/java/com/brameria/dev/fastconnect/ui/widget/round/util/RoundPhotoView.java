/*
 * A PhotoView subclass that passes every corner radius and stroke setting to one RoundHelper it
 * owns. The helper is initialised from the XML attributes in the constructor, is told each new
 * size, and receives the canvas both before and after the superclass draws, so its work surrounds
 * the image content. The setters only forward values and request no redraw themselves.
 */
package com.brameria.dev.fastconnect.ui.widget.round.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lxj.xpopup.photoview.PhotoView;

import rounding.RoundHelper;

public class RoundPhotoView extends PhotoView {


    /**
     * Public, so callers can reach the helper directly; field initialisers run after the
     * superclass constructor returns, so the helper exists before init is called below.
     */
    public final RoundHelper roundHelper = new RoundHelper();

    public RoundPhotoView(Context context) {
        this(context, null);
    }

    public RoundPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, with null attrs and style 0 when the shorter ones are
        // used, so the helper is initialised exactly once per view.
        roundHelper.init(context, attrs, this);
    }

    /**
     * Final so subclasses cannot drop the forwarding; the helper gets the new width and height
     * only after the superclass has handled the change.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h);
    }

    /**
     * beforeDraw runs before the image and any children are drawn and afterDraw after them;
     * swapping or dropping either call changes what the helper can act on.
     */
    @Override
    public final void draw(Canvas canvas) {
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    public void setRadius(float radius) {
        roundHelper.setRadius(radius);
    }

    /**
     * 设置顶部圆角半径
     *
     * @param radiusTop 顶部圆角半径
     */
    public void setRadiusTop(float radiusTop) {
        roundHelper.setRadiusTop(radiusTop);
    }

    /**
     * 设置底部圆角半径
     *
     * @param radiusBottom 底部圆角半径
     */
    public void setRadiusBottom(float radiusBottom) {
        roundHelper.setRadiusBottom(radiusBottom);
    }

    /**
     * 设置右侧圆角半径
     *
     * @param radiusRight 右侧圆角半径
     */
    public void setRadiusRight(float radiusRight) {
        roundHelper.setRadiusRight(radiusRight);
    }

    /**
     * 设置左侧圆角半径
     *
     * @param radiusLeft 左侧圆角半径
     */
    public void setRadiusLeft(float radiusLeft) {
        roundHelper.setRadiusLeft(radiusLeft);
    }

    /**
     * 设置左上角圆角半径
     *
     * @param radiusTopLeft 左上角圆角半径
     */
    public void setRadiusTopLeft(float radiusTopLeft) {
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    /**
     * 设置右上角圆角半径
     *
     * @param radiusTopRight 右上角圆角半径
     */
    public void setRadiusTopRight(float radiusTopRight) {
        roundHelper.setRadiusTopRight(radiusTopRight);
    }

    /**
     * 设置左下角圆角半径
     *
     * @param radiusBottomLeft 左下角圆角半径
     */
    public void setRadiusBottomLeft(float radiusBottomLeft) {
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    /**
     * 设置右下角圆角半径
     *
     * @param radiusBottomRight 右下角圆角半径
     */
    public void setRadiusBottomRight(float radiusBottomRight) {
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }

    /**
     * 设置边框颜色
     *
     * @param color 边框颜色
     */
    public void setStrokeColor(int color) {
        roundHelper.setStrokeColor(color);
    }

    /**
     * 设置边框宽度
     *
     * @param width 边框宽度
     */
    public void setStrokeWidth(float width) {
        roundHelper.setStrokeWidth(width);
    }
}
