/*
 * One chart sample: a text label and its float value, which is 0 until set.
 */
package app.model;

public class ChartPoint {
    private String label;
    private float data;

    public float getData() {
        return this.data;
    }

    public String getLabel() {
        return this.label;
    }

    public void setData(float f) {
        this.data = f;
    }

    public void setLabel(String str) {
        this.label = str;
    }
}
