/* Stand-in for MPAndroidChart 3.x (not served): the legend's settings. */
package com.github.mikephil.charting.components;

/**
 * The entry space stays in dp here; MPAndroidChart converts it to pixels.
 */
public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;
    private float xEntrySpace = 6f;
    private boolean wordWrapEnabled;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public enum LegendForm {
        NONE, SQUARE, LINE
    }
}
