/*
 * Stand-in for MPAndroidChart 3.x (not served): a line chart View that keeps its data, axes,
 * legend, marker and listener, draws the lines, and selects the value nearest a tap (or
 * highlightValue) and tells the listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float lowestVisibleX = Float.NaN;
    private float downX;
    private float lastX;
    private boolean dragged;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        lowestVisibleX = Float.NaN;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data and the selection; the chart then shows the no-data text. */
    public void clear() {
        setData(null);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * The flag is only stored: nothing in this stub scales the chart, whereas MPAndroidChart
     * pinch-zooms when scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Only stored: a drag here stops when the finger stops, whereas MPAndroidChart keeps scrolling
     * after a fling and slows it by this coefficient.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        invalidate();
    }

    /** Undoes the visible range limits and any drag, so the whole x range shows again. */
    public void fitScreen() {
        visibleXRangeMaximum = Float.MAX_VALUE;
        visibleXRangeMinimum = 0;
        lowestVisibleX = Float.NaN;
        invalidate();
    }

    /** Selects the value of data set dataSetIndex nearest x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry entry = set == null ? null : set.getEntryForXValue(x);
        highlightValue(entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex), true);
    }

    /** Selects the value (null clears the selection), telling the listener if callListener. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = entryFor(highlight);
        highlighted = entry == null ? null : new Highlight[] {highlight};
        invalidate();
        if (callListener && listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, highlight);
            }
        }
    }

    private Entry entryFor(Highlight highlight) {
        LineDataSet set = highlight == null || data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX());
    }

    private boolean hasEntries() {
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                if (data.getDataSetByIndex(i).getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** {xMin, xMax, yMin, yMax, visible x range} of the data and the axis settings. */
    private float[] bounds() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            xMin = xAxis.getAxisMinimum();
        }
        float space = (yMax - yMin) * 0.1f;
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? yMin - space : axisLeft.getAxisMinimum();
        yMax = Math.max(yMax + space, yMin + 1f);
        float range = Math.max(Math.min(xMax - xMin, visibleXRangeMaximum), Math.min(visibleXRangeMinimum, xMax - xMin));
        if (range <= 0) {
            range = 1f;
        }
        if (Float.isNaN(lowestVisibleX)) {
            lowestVisibleX = xMin;
        }
        lowestVisibleX = Math.max(xMin, Math.min(lowestVisibleX, xMax - range));
        return new float[] {xMin, xMax, yMin, yMax, range};
    }

    private float px(float x, float[] b) {
        return content.left + (x - lowestVisibleX) / b[4] * content.width();
    }

    private float py(float y, float[] b) {
        return content.bottom - (y - b[2]) / (b[3] - b[2]) * content.height();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // The description is never drawn here, while MPAndroidChart draws an enabled description's
        // text near the chart's bottom right.
        boolean showLegend = legend.isEnabled();
        content.set(dp(axisLeft.isEnabled() ? 40 + axisLeft.getXOffset() : 10), dp(15),
                getWidth() - dp(axisRight.isEnabled() ? 40 : 15),
                getHeight() - dp(xAxis.isEnabled() ? 20 + xAxis.getYOffset() : 10) - dp(showLegend ? 20 : 0));
        float[] b = bounds();
        drawAxes(canvas, b);
        int saved = canvas.save();
        canvas.clipRect(content.left, content.top - dp(10), content.right, content.bottom);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i), b);
        }
        canvas.restoreToCount(saved);
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                float x = px(h.getX(), b);
                float y = py(h.getY(), b);
                // Only a vertical highlight line is drawn. MPAndroidChart's line data sets also
                // draw a horizontal one by default.
                if (data.getDataSetByIndex(h.getDataSetIndex()).isDrawHighlightIndicatorsEnabled()) {
                    paint.setColor(Color.rgb(255, 187, 115));
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (marker != null && x >= content.left && x <= content.right) {
                    marker.refreshContent(entryFor(h), h);
                    marker.draw(canvas, x, y);
                }
            }
        }
        if (showLegend) {
            drawLegend(canvas);
        }
    }

    private void drawAxes(Canvas canvas, float[] b) {
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(content.left, axisY, content.right, axisY, paint);
            }
            float step = Math.max(xAxis.getGranularity(), b[4] / 10f);
            for (float x = (float) Math.ceil(lowestVisibleX / step) * step; x <= lowestVisibleX + b[4]; x += step) {
                float at = px(x, b);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(at, content.top, at, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    String label = xAxis.getValueFormatter().getAxisLabel(x, xAxis);
                    float labelY = axisY == content.bottom ? axisY + dp(xAxis.getYOffset()) + paint.getTextSize() : axisY - dp(xAxis.getYOffset());
                    canvas.drawText(label, at, labelY, paint);
                }
            }
        }
        drawYAxis(canvas, axisLeft, content.left, b, Paint.Align.RIGHT, -1);
        drawYAxis(canvas, axisRight, content.right, b, Paint.Align.LEFT, 1);
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, float axisX, float[] b, Paint.Align align, int side) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        }
        // Labels sit at six evenly spaced values of the y range, rounded to one decimal, whereas
        // MPAndroidChart picks rounded label intervals.
        for (int i = 0; i <= 5; i++) {
            float y = b[2] + (b[3] - b[2]) * i / 5f;
            float at = py(y, b);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, at, content.right, at, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getValueFormatter().getAxisLabel(Math.round(y * 10) / 10f, axis);
                canvas.drawText(label, axisX + side * dp(axis.getXOffset()), at + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] b) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float x = px(e.getX(), b);
            float y = py(e.getY(), b);
            if (j == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float mid = (prevX + x) / 2;
                line.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX(), b), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(9));
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float x = px(e.getX(), b);
            float y = py(e.getY(), b);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(4), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(2), paint);
                }
            }
            if (data.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                // Values are drawn as plain float text such as 5.0, whereas MPAndroidChart formats
                // them through the data set's value formatter.
                canvas.drawText(String.valueOf(e.getY()), x, y - dp(6), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(legend.getXOffset()) + content.left;
        float y = getHeight() - dp(legend.getYOffset());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x, y - paint.getTextSize() / 3, x + dp(8), y - paint.getTextSize() / 3, paint);
                x += dp(12);
            } else if (legend.getForm() == Legend.LegendForm.SQUARE) {
                canvas.drawRect(x, y - dp(8), x + dp(8), y, paint);
                x += dp(12);
            }
            paint.setColor(legend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(legend.getXEntrySpace());
        }
    }

    /** A drag moves the visible x window; a tap selects the nearest value. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragEnabled && dragged && content.width() > 0) {
                    float[] b = bounds();
                    lowestVisibleX -= (event.getX() - lastX) / content.width() * b[4];
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    tap(event.getX());
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float pixelX) {
        if (content.width() <= 0) {
            return;
        }
        float range = bounds()[4];
        float x = lowestVisibleX + Math.max(0f, Math.min(1f, (pixelX - content.left) / content.width())) * range;
        Highlight best = null;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = data.getDataSetByIndex(i).getEntryForXValue(x);
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        Highlight[] current = highlighted;
        if (best != null && current != null && current[0].getX() == best.getX()
                && current[0].getDataSetIndex() == best.getDataSetIndex()) {
            best = null;
        }
        highlightValue(best, true);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
