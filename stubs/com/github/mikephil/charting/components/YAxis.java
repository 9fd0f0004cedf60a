// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {
}
