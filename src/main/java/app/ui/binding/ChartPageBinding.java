/*
 * Binds the views of the chart page layout to typed final fields. inflate builds the view from
 * LayoutIds.chartPage, optionally adds it to a parent, then passes it to bind; a view that is
 * already inflated can also go straight to bind. bind looks up ten child views by ID in a fixed
 * order and builds an instance only when all ten are found, so none of the looked-up fields is
 * null. The first absent ID stops the search with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;
import com.github.mikephil.charting.charts.LineChart;

public final class ChartPageBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView valueFirst;
    public final TextView valueSecond;
    public final GridView grid;
    public final LineChart chart;
    public final View dividerFirst;
    public final View dividerSecond;
    public final TitleView title;
    public final TextView caption;
    public final View separator;
    public final TextView note;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * except root.
     */
    private ChartPageBinding(LinearLayout root, TextView valueFirst, TextView valueSecond, GridView grid, LineChart chart, View dividerFirst, View dividerSecond, TitleView title, TextView caption, View separator, TextView note) {
        this.root = root;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.grid = grid;
        this.chart = chart;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.title = title;
        this.caption = caption;
        this.separator = separator;
        this.note = note;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The local id is overwritten just before each lookup. When a check fails and control drops
     * out of the nested ifs, id still holds the ID that was not found.
     */
    public static ChartPageBinding bind(@NonNull View rootView) {
        int id = ViewIds2.VALUE_FIRST;
        TextView valueFirst = ViewBindings.findChildViewById(rootView, id);
        if (valueFirst != null) {
            id = ViewIds2.VALUE_SECOND;
            TextView valueSecond = ViewBindings.findChildViewById(rootView, id);
            if (valueSecond != null) {
                // The grid field is filled from ViewIds2.batteryGrid; the other lookups in this
                // method use upper-case constants.
                id = ViewIds2.batteryGrid;
                GridView grid = ViewBindings.findChildViewById(rootView, id);
                if (grid != null) {
                    id = ViewIds2.CHART;
                    LineChart chart = ViewBindings.findChildViewById(rootView, id);
                    if (chart != null) {
                        id = ViewIds2.DIVIDER_FIRST;
                        View dividerFirst = ViewBindings.findChildViewById(rootView, id);
                        if (dividerFirst != null) {
                            id = ViewIds2.DIVIDER_SECOND;
                            View dividerSecond = ViewBindings.findChildViewById(rootView, id);
                            if (dividerSecond != null) {
                                id = ViewIds2.CHART_TITLE;
                                TitleView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = ViewIds2.CAPTION;
                                    TextView caption = ViewBindings.findChildViewById(rootView, id);
                                    if (caption != null) {
                                        id = ViewIds2.SEPARATOR;
                                        View separator = ViewBindings.findChildViewById(rootView, id);
                                        if (separator != null) {
                                            id = ViewIds2.NOTE;
                                            TextView note = ViewBindings.findChildViewById(rootView, id);
                                            if (note != null) {
                                                // The root is cast to LinearLayout only after all
                                                // ten lookups succeed, so a root of another type
                                                // throws ClassCastException here, not before.
                                                return new ChartPageBinding((LinearLayout) rootView, valueFirst, valueSecond, grid, chart, dividerFirst, dividerSecond, title, caption, separator, note);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if valueFirst, valueSecond and grid are found but chart is not, id equals
        // ViewIds2.CHART at this point, and that ID's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChartPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChartPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the view; the add is done by hand below. If attachToParent is true while parent
        // is null, addView throws NullPointerException.
        View view = inflater.inflate(LayoutIds.chartPage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
