package progress;

import android.animation.ValueAnimator;

import com.brameria.dev.fastconnect.widget.ProgressView;

/**
 * Feeds ProgressView's animators into its arcs: kind 0 turns them (startAngle), kind 1 grows and
 * shrinks them (sweepAngle); each frame redraws the view.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ProgressView view;
    private final int kind;

    public ProgressUpdateListener(ProgressView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator; an animator giving any other value type throws
        // ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            view.startAngle = value;
        } else {
            view.sweepAngle = value;
        }
        // Each frame asks for a redraw, so onDraw picks up the new angle.
        view.invalidate();
    }
}
