/*
 * One labeled series of ChartPoint values with an int color; getData returns the raw stored list,
 * so callers share it.
 */
package app.model;

import java.util.List;

public class ChartSeries {
    private List data;
    private String label;
    private int color;

    public int getColor() {
        return this.color;
    }

    public List<ChartPoint> getData() {
        return this.data;
    }

    public String getLabel() {
        return this.label;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setData(List<ChartPoint> list) {
        this.data = list;
    }

    public void setLabel(String str) {
        this.label = str;
    }
}
