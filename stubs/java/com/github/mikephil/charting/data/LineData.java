/* Stand-in for MPAndroidChart 3.x (not served): the line data sets of a LineChart. */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        for (LineDataSet dataSet : dataSets) {
            addDataSet(dataSet);
        }
    }
}
