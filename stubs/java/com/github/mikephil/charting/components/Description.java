/* Stand-in for MPAndroidChart 3.x (not served): the chart's description label (only its switch). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
