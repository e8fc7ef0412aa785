/*
 * Binds a layout whose root is a ScrollView to typed fields for ten children: four stat texts, a
 * LineChart, a summary text, a TabLayout and three footer texts. inflate reads
 * LayoutIds.chartPageLayout and hands the root to bind. bind looks up the children in a fixed
 * order and builds the instance only when every one is found. Callers then fill the chart and tabs
 * through these fields, and they reach the ScrollView through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class ChartPageLayout implements ViewBinding {
    private final ScrollView root;

    public final TextView statOne;

    public final TextView statTwo;

    public final TextView statThree;

    public final TextView statFour;

    /**
     * The LineChart instance from the layout. Data and styling are applied to it by the code that
     * holds this binding.
     */
    public final LineChart chart;

    public final TextView summaryText;

    /**
     * Tabs declared in the layout. This class adds no tabs and registers no listeners on them.
     */
    public final TabLayout tabs;

    public final TextView footerOne;

    public final TextView footerTwo;

    public final TextView footerThree;

    private ChartPageLayout(ScrollView root, TextView statOne, TextView statTwo,
            TextView statThree, TextView statFour, LineChart chart, TextView summaryText,
            TabLayout tabs, TextView footerOne, TextView footerTwo, TextView footerThree) {
        this.root = root;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.chart = chart;
        this.summaryText = summaryText;
        this.tabs = tabs;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ChartPageLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChartPageLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the ScrollView receive the parent's layout
        // parameters without being added to it. Adding happens only through the addView call when
        // requested.
        View root = inflater.inflate(LayoutIds.chartPageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartPageLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.firstStat;
            TextView statOne = ViewBindings.findChildViewById(rootView, id);
            if (statOne == null) {
                break missingId;
            }

            id = ViewIds2.secondStat;
            TextView statTwo = ViewBindings.findChildViewById(rootView, id);
            if (statTwo == null) {
                break missingId;
            }

            id = ViewIds2.thirdStat;
            TextView statThree = ViewBindings.findChildViewById(rootView, id);
            if (statThree == null) {
                break missingId;
            }

            id = ViewIds2.fourthStat;
            TextView statFour = ViewBindings.findChildViewById(rootView, id);
            if (statFour == null) {
                break missingId;
            }

            id = ViewIds2.lineChart;
            // The lookup result is cast to LineChart. A view of a different class under this ID
            // throws ClassCastException rather than a missing-view error.
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = ViewIds2.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds2.chartTabs;
            // The same cast rule applies here: the child must be a TabLayout or a subclass of it.
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds2.firstFooter;
            TextView footerOne = ViewBindings.findChildViewById(rootView, id);
            if (footerOne == null) {
                break missingId;
            }

            id = ViewIds2.secondFooter;
            TextView footerTwo = ViewBindings.findChildViewById(rootView, id);
            if (footerTwo == null) {
                break missingId;
            }

            id = ViewIds2.thirdFooter;
            TextView footerThree = ViewBindings.findChildViewById(rootView, id);
            if (footerThree == null) {
                break missingId;
            }

            // This line is reached only if all ten lookups returned non-null. The root must be a
            // ScrollView for the cast to succeed.
            return new ChartPageLayout((ScrollView) rootView, statOne, statTwo, statThree, statFour, chart, summaryText, tabs, footerOne, footerTwo, footerThree);
        }
        // id is the last ID assigned before the break. For example, if the four stats resolve but
        // the chart does not, the message names ViewIds2.lineChart. getResourceName throws
        // Resources.NotFoundException if the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
