/*
 * One row for BatteryListAdapter: an int color painted as the swatch background and the text shown
 * beside it.
 */
package app.model;

public class ColorTextItem {
    private int color;
    private String text;

    public int getColor() {
        return this.color;
    }

    public String getText() {
        return this.text;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setText(String str) {
        this.text = str;
    }
}
