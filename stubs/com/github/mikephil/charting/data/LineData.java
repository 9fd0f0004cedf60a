// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data sets a line chart draws. */
public final class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
