/*
 * Binds a layout rooted in a LinearLayout to typed references for its eight text views, line
 * chart, tab layout and title view, so callers read fields instead of searching the tree. Either
 * inflate overload builds the tree from LayoutIds.chartTabs and hands the root to bind. bind looks
 * up each child by its ViewIds entry and calls the private constructor only after all of them are
 * found. bind can also be called on its own for a tree inflated elsewhere, and nothing is kept
 * outside the returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances are made only by bind, so every field refers to a view found in the same tree as the
 * root.
 */
public final class ChartTabsBinding implements ViewBinding{

    /**
     * Kept private and exposed through getRoot, whose return type narrows the interface's View to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TitleView title;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    /**
     * Only stores references; the NonNull annotations hold because bind checks every view before
     * it gets here.
     */
    private ChartTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne,
            @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
            @NonNull LineChart chart, @NonNull TextView textFive, @NonNull TabLayout tabs,
            @NonNull TextView textSix, @NonNull TitleView title, @NonNull TextView textSeven,
            @NonNull TextView textEight) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.chart = chart;
        this.textFive = textFive;
        this.tabs = tabs;
        this.textSix = textSix;
        this.title = title;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens through addView below.
        // A given parent still supplies layout params for the root. parent must be non-null
        // whenever attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.chartTabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartTabsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a break leaves the block, it still holds the
        // ID of the view that was not found.
        int id;
        // Lookups run in a fixed order and stop at the first miss. If textOne and textTwo are
        // found but textThree is not, the rest are skipped and the error names
        // ViewIds.chartTextThree.
        missingId: {
            id = ViewIds.chartTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.chartTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = ViewIds.chartTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = ViewIds.chartTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = ViewIds.chartLine;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = ViewIds.chartTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = ViewIds.chartTabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.chartTextSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = ViewIds.chartTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.chartTextSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            id = ViewIds.chartTextEight;
            TextView textEight = ViewBindings.findChildViewById(rootView, id);
            if (textEight == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException, not with a missing-view error.
            return new ChartTabsBinding((LinearLayout) rootView, textOne, textTwo, textThree,
                    textFour, chart, textFive, tabs, textSix, title, textSeven, textEight);
        }
        // The block has no normal exit besides the return, so this runs only after a break.
        // getResourceName turns the stored numeric ID into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
