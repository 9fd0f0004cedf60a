/*
 * Clips a view's drawing to a rounded rectangle and strokes an outline along the same corners.
 * Every setter and every size change rebuilds both paths in update, which also invalidates the
 * view once init has supplied one. beforeDraw saves the canvas and clips, and afterDraw restores
 * it before stroking, so the outline is drawn over the content rather than under it. Nothing is
 * built until onSizeChanged first gives a size.
 */
package rounding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlanix.superconnect.R;

/**
 * Rounds the corners of a view and draws an optional stroke along them. The view calls
 * {@link #init} from its constructor, {@link #onSizeChanged} from its own, and wraps its drawing in
 * {@link #beforeDraw} and {@link #afterDraw}. The radii and the stroke come from the RoundView
 * attributes of the layout, or from the setters.
 */
public final class RoundHelper {
    /** Corner radii as Path wants them: top-left, top-right, bottom-right, bottom-left, x and y each. */
    private final float[] radii = new float[8];
    /**
     * Outline of the full view bounds, rebuilt by update and used as the clip in beforeDraw.
     */
    private final Path clipPath = new Path();
    /**
     * The same corners inset by half the stroke width, so a stroke centred on this path stays
     * inside the view bounds.
     */
    private final Path strokePath = new Path();
    /**
     * Scratch rectangle that update reuses for both paths instead of allocating one per rebuild.
     */
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until init runs; update checks it, so a setter called before init only rebuilds the
     * paths.
     */
    private View view;
    /**
     * Zero until the first onSizeChanged, so paths built before then cover a zero-size rectangle.
     */
    private int width;
    private int height;
    private float strokeWidth;
    /**
     * Default that init falls back to when the attribute is absent, so a stroke width given with
     * no color draws nothing visible.
     */
    private int strokeColor = Color.TRANSPARENT;

    /**
     * Each corner attribute falls back to round_radius, which falls back to 0; for example,
     * round_radius 8dp with only round_radiusTopLeft set to 0 rounds three corners. init does not
     * call update, so both paths stay empty until onSizeChanged.
     */
    public void init(Context context, AttributeSet attrs, View view) {
        this.view = view;
        strokePaint.setStyle(Paint.Style.STROKE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        float radius = a.getDimension(R.styleable.RoundView_round_radius, 0f);
        setCorner(0, a.getDimension(R.styleable.RoundView_round_radiusTopLeft, radius));
        setCorner(1, a.getDimension(R.styleable.RoundView_round_radiusTopRight, radius));
        setCorner(2, a.getDimension(R.styleable.RoundView_round_radiusBottomRight, radius));
        setCorner(3, a.getDimension(R.styleable.RoundView_round_radiusBottomLeft, radius));
        strokeWidth = a.getDimension(R.styleable.RoundView_round_strokeWidth, 0f);
        strokeColor = a.getColor(R.styleable.RoundView_round_strokeColor, strokeColor);
        a.recycle();
    }

    /**
     * Must run before the first draw, because init leaves both paths empty.
     */
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
        update();
    }

    public void beforeDraw(Canvas canvas) {
        // Paired with the restore in afterDraw, so the clip affects only the view's own drawing
        // between the two calls.
        canvas.save();
        // When every radius is zero or less, the clip is skipped because the plain bounds need
        // none.
        if (isRounded()) {
            canvas.clipPath(clipPath);
        }
    }

    public void afterDraw(Canvas canvas) {
        // Restoring first keeps the stroke out of the clip; the inset in update is what keeps it
        // inside the view.
        canvas.restore();
        if (strokeWidth > 0f) {
            // Width and color are applied to the paint on each draw, so the setters only need to
            // store them.
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    public void setRadius(float radius) {
        for (int corner = 0; corner < 4; corner++) {
            setCorner(corner, radius);
        }
        update();
    }

    public void setRadiusTop(float radius) {
        setCorner(0, radius);
        setCorner(1, radius);
        update();
    }

    public void setRadiusBottom(float radius) {
        setCorner(2, radius);
        setCorner(3, radius);
        update();
    }

    public void setRadiusLeft(float radius) {
        setCorner(0, radius);
        setCorner(3, radius);
        update();
    }

    public void setRadiusRight(float radius) {
        setCorner(1, radius);
        setCorner(2, radius);
        update();
    }

    public void setRadiusTopLeft(float radius) {
        setCorner(0, radius);
        update();
    }

    public void setRadiusTopRight(float radius) {
        setCorner(1, radius);
        update();
    }

    public void setRadiusBottomRight(float radius) {
        setCorner(2, radius);
        update();
    }

    public void setRadiusBottomLeft(float radius) {
        setCorner(3, radius);
        update();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        update();
    }

    /**
     * Path.addRoundRect takes an x and a y radius for each corner, and corner n sets both entries
     * 2n and 2n+1. For example, corner 2 (bottom-right) sets indices 4 and 5. corner must be 0 to
     * 3.
     */
    private void setCorner(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    /**
     * True as soon as any entry is positive; zero and negative radii both count as square.
     */
    private boolean isRounded() {
        for (float r : radii) {
            if (r > 0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * With strokeWidth 4 and a size of 100x50, the clip rect is (0,0,100,50) and the stroke rect
     * is (2,2,98,48), so the stroke's outer edge meets the clip bounds. Both paths use the same
     * radii.
     */
    private void update() {
        clipPath.reset();
        rect.set(0f, 0f, width, height);
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        strokePath.reset();
        float half = strokeWidth / 2f;
        rect.set(half, half, width - half, height - half);
        strokePath.addRoundRect(rect, radii, Path.Direction.CW);
        if (view != null) {
            view.invalidate();
        }
    }
}
