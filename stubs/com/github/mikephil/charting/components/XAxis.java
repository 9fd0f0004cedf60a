// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
