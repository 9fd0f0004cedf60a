/*
 * Holds a one-element attribute array with the platform orientation attribute, for reading styled
 * attributes.
 */
package app.styles;

public abstract class StyleableAttrs {
    public static final int[] styleableAttrs = new int[]{
            android.R.attr.orientation
    };
}
