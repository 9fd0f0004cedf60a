// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

/** One point of a data set. */
public final class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
