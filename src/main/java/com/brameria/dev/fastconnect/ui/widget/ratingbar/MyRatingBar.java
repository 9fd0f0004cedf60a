/*
 * A custom view that splits its padded width into five equal cells and draws a star path in each.
 * It keeps a score from 0 to 5. Each touch maps its x position to a cell and sets the score, which
 * triggers a redraw. The first score stars use the amber paint and the rest the grey one.
 */
package com.brameria.dev.fastconnect.ui.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five stars; touching the n-th star (or dragging across) sets the score to n. */
public class MyRatingBar extends View {
    private static final int STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Always within 0..5 because every write goes through setScore; it starts at 0.
     */
    private int score;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(Color.parseColor("#FFC107"));
        emptyPaint.setColor(Color.parseColor("#D6D6D6"));
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        // Clamps the value, so setScore(7) stores 5 and setScore(-1) stores 0.
        this.score = Math.max(0, Math.min(STARS, score));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 36dp per star, for example 108px at density 3, so 540px plus padding
        // wide, unless the parent's measure spec says otherwise.
        int starSize = (int) (36 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starCell();
        // Each star spans 90% of the smaller of the cell width and the inner height, which leaves
        // a gap between neighbouring stars.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            // With score 3, stars 0, 1 and 2 are filled and stars 3 and 4 stay grey.
            canvas.drawPath(star, i < score ? filledPaint : emptyPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // With a 100px cell, x = 250 gives ceil(2.5) = 3. Raising x to at least 1 means a
            // touch on or left of the padding gives 1, never 0. A touch past the end gives more
            // than 5, which setScore clamps to 5.
            setScore((int) Math.ceil(Math.max(x, 1f) / starCell()));
            if (action == MotionEvent.ACTION_UP) {
                // Calls performClick once per gesture, on lift, so click listeners and
                // accessibility click handling run.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float starCell() {
        // The cell is never below 1, so the division in onTouchEvent cannot divide by zero before
        // layout gives the view a width.
        return Math.max(1f, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS);
    }

    /** A five-pointed star around (cx, cy) with the given outer radius. */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        star.reset();
        for (int p = 0; p < 10; p++) {
            // Starts at π/2, the top point, and steps 36° ten times, alternating outer and inner
            // radius. y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
