package g1;

import android.view.animation.Interpolator;

/**
 * An interpolator where the change in the interpolation is described by a lookup table of values.
 * The lookup table uses [0, 1] as bounds, and the start of the interpolation range is set to
 * position 0 in the lookup table and the end of the interpolation range is set to position 1 in
 * the lookup table.
 */
public abstract class LookupTableInterpolator implements Interpolator {
    public final int variant;
    public final float[] table;
    public final float step;

    /**
     * values needs at least two entries. step is the spacing between them, 1/(n-1); for example,
     * five entries give a step of 0.25.
     */
    public LookupTableInterpolator(float[] values, int variant) {
        this.variant = variant;
        this.table = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        switch (variant) {
            case 0: {
                // Input outside (0, 1) returns the bound itself, not the first or last table
                // entry.
                if (input >= 1.0f) {
                    return 1f;
                }
                if (input <= 0f) {
                    return 0f;
                }
                // The cap at n-2 keeps position+1 inside the table even if float rounding pushes
                // the product to n-1. With step 0.25, an input of 0.6 gives position 2, quantized
                // 0.5 and weight 0.4.
                int position = Math.min((int) (input * (table.length - 1)), table.length - 2);
                float quantized = position * step;
                float diff = input - quantized;
                float weight = diff / step;

                return lerp(
                        table[position + 1],
                        table[position],
                        weight,
                        table[position]);
            }
            default: {
                if (input <= 0f) {
                    return 0f;
                }
                if (input >= 1.0f) {
                    return 1f;
                }
                // This is the same segment lookup as variant 0, with the bounds tested in the
                // opposite order.
                int position = (int) (input * (table.length - 1));
                int lastSegment = table.length - 2;
                if (position > lastSegment) {
                    position = lastSegment;
                }
                float weight = (input - position * step) / step;
                float start = table[position];

                return lerp(
                        table[position + 1],
                        start,
                        weight,
                        start);
            }
        }
    }

    /** The step from start towards end by the fraction, from origin: (end - start) * fraction + origin. */
    private static float lerp(float end, float start, float fraction, float origin) {
        return (end - start) * fraction + origin;
    }
}
