// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

/** The chart's description text; this chart has none to draw, so only its switch is kept. */
public final class Description extends ComponentBase {
}
