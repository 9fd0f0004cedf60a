/*
 * Holds one span of an animated property: a start and an end value, the frames they cover, and the
 * interpolators that shape the change between them. The constructors fill different subsets, from
 * a constant value with no composition to split x and y interpolators over an open end.
 * getStartProgress and getEndProgress turn frames into 0-to-1 progress against the
 * LottieComposition's frame range. Each computes its value once and caches it in a field that
 * starts at Float.MIN_VALUE.
 */
package g3;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * Internal class to hold Keyframe information.
 */
@SuppressWarnings("WeakerAccess")
public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    /**
     * Not final, so callers may replace the end value after construction.
     */
    public T endValue;

    /**
     * Set alone by the first constructor, set together with the x/y pair by the PointF
     * constructor, and left null by the others.
     */
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /** Start frame of this keyframe. */
    public final float startFrame;
    /** End frame of this keyframe, or null when it is not known. */
    public Float endFrame;

    public float cachedStartFrame = -3987645.8f;
    public float cachedEndFrame = -3987645.8f;
    public int sentinelStartFrame = 784923401;
    public int sentinelEndFrame = 784923401;

    /**
     * Float.MIN_VALUE marks a value that is not computed yet; each progress getter replaces it on
     * its first call with a composition.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;

    /**
     * No constructor sets these, so they stay null until assigned from outside.
     */
    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe: the same value at both ends and no composition, so the progress getters
     * return 0 and 1.
     */
    @SuppressWarnings("unused")
    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Two values without a composition. The frame bounds are the float extremes, but the progress
     * getters ignore them and report 0 and 1.
     */
    public Keyframe(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Split x/y interpolation with an open end: endFrame is null, so getEndProgress returns 1 once
     * a composition exists.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /** startValue and endValue are cast to T without a check. */
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Returns the progress into the animation (from 0-1) that this
     * keyframe starts at
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // This is the offset of startFrame within the composition's frames. For example, frames 0
        // to 60 with startFrame 15 give 15 / 60 = 0.25, which is stored for later calls.
        if (cachedStartProgress == Float.MIN_VALUE) {
            float compositionStart = composition.getStartFrame();
            cachedStartProgress = (startFrame - compositionStart)
                    / (composition.getEndFrame() - compositionStart);
        }
        return cachedStartProgress;
    }

    /**
     * Returns the progress into the animation (from 0-1) that this
     * keyframe ends at
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            // A null end frame means the keyframe lasts to the end of the animation.
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // The duration is scaled the same way and added to the start progress: frames 0 to
                // 60, start 15 and end 30 give 0.25 + 0.25 = 0.5.
                float durationProgress = (endFrame - startFrame)
                        / (composition.getEndFrame() - composition.getStartFrame());
                cachedEndProgress = durationProgress + startProgress;
            }
        }
        return cachedEndProgress;
    }

    public final boolean hasNoInterpolators() {
        // True for the value-only constructors, which set all three to null.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Leaves out the composition, the progress caches and the x/y interpolators.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
