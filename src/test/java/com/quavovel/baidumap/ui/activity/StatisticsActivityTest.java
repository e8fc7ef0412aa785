/*
 * Robolectric tests for the mileage, ignition-record, cycling and battery screens. Each screen is
 * opened with HistorySelectActivityTest's device intent plus a "chartType" extra. The tests wait
 * for the asynchronous load to set chart data or a list adapter, then check entry counts, header
 * texts and the toasts read through HistoryActivityTest.toast(). Empty replies must clear the
 * chart rather than keep old data. collect and wheels search a dialog's view tree for the year
 * picker's wheels.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** The statistics screens: monthly mileage with ignition records, the cycling chart, the battery charts. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /**
     * chartType stays null for the mileage and cycling screens; the battery screen reads "0" for
     * the day's readings and "1" for per-cell readings.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, String chartType) {
        Intent intent = HistorySelectActivityTest.deviceIntent(screen).putExtra("chartType", chartType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The y value of the first entry in the first data set, compared against the km label, which
     * shows the same float followed by "km".
     */
    private static float firstY(LineChart chart) {
        return chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY();
    }

    @Test
    public void theMonthsMileageIsChartedDayByDayAndAnEmptyMonthSaysSo() {
        StatisticsActivity screen = open(StatisticsActivity.class, null);
        LineChart chart = screen.findViewById(ViewIds2.lineChart);
        Ui.waitFor(() -> chart.getData() != null);
        // Three entries, one per day with data in the loaded month.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("2025年05月10日", ((TextView) screen.findViewById(ViewIds2.secondFooter)).getText().toString());
        // The stat label is the first point's value plus "km". A first entry of 12.5f would show
        // "12.5km".
        assertEquals(firstY(chart) + "km", ((TextView) screen.findViewById(ViewIds2.thirdStat)).getText().toString());
        assertEquals(" 骑行里程", ((TextView) screen.findViewById(ViewIds2.summaryText)).getText().toString());

        TabLayout tabs = screen.findViewById(ViewIds2.chartTabs);
        // Tab 1 is the previous month. Selecting it loads a month with no data, which raises the
        // toast and sets the chart data back to null.
        assertEquals("4月", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Ui.waitFor(() -> "当月没有行驶数据!".equals(HistoryActivityTest.toast()));
        assertNull(chart.getData());
    }

    @Test
    public void theIgnitionRecordsOfAChosenRangeAreListed() {
        StatisticsActivity screen = open(StatisticsActivity.class, null);
        ((RadioGroup) screen.findViewById(ViewIds2.radioGroup)).check(ViewIds2.radioSecondPage);
        ListView records = screen.findViewById(ViewIds2.recordList);
        Ui.waitFor(() -> records.getAdapter() != null && records.getCount() == 4);
        String newest = Ui.text(records.getAdapter().getView(0, null, records));
        // Row 0 is the newest record, and its text must hold the time, the ACC state and the
        // duration. The row text is the failure message.
        assertTrue(newest, newest.contains("2025/05/12 08:30:00") && newest.contains("ACC开") && newest.contains("6分钟"));

        // Nothing past the first page.
        SmartRefreshLayout refresh = (SmartRefreshLayout) records.getParent();
        // All four records fit on the first page, so loading more ends with the no-more-data
        // toast.
        refresh.autoLoadmore();
        Ui.waitFor(() -> !refresh.isLoading());
        assertEquals("没有更多数据了", HistoryActivityTest.toast());

        TextView from = screen.findViewById(ViewIds2.startTime);
        // A start time far enough back that the range exceeds 31 days is refused with a toast
        // before any query is made.
        from.setText("2025/04/01 00:00:00");
        screen.findViewById(ViewIds2.queryLayout).performClick();
        assertEquals("时间间隔不能超过31天", HistoryActivityTest.toast());
        // A start inside the allowed range narrows the list to three records.
        from.setText("2025/05/11 00:00:00");
        screen.findViewById(ViewIds2.queryLayout).performClick();
        Ui.waitFor(() -> records.getCount() == 3);
    }

    @Test
    public void recordsThatCameAfterAnEmptyFirstLoadAreListedOnRefresh() {
        // Keeps the positions array so it can be restored after an empty first load.
        String positions = Ui.server().getJSONArray("positions").toJSONString();
        Ui.server("{\"positions\": []}");
        StatisticsActivity screen = open(StatisticsActivity.class, null);
        ((RadioGroup) screen.findViewById(ViewIds2.radioGroup)).check(ViewIds2.radioSecondPage);
        ListView records = screen.findViewById(ViewIds2.recordList);
        // The first load is over once no shown dialog is still showing.
        Ui.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        Ui.server("{\"positions\": " + positions + "}");
        ((SmartRefreshLayout) records.getParent()).autoRefresh();
        Ui.waitFor(() -> records.getAdapter() != null && records.getCount() == 4);
    }

    @Test
    public void cyclingStatisticsFollowTheChosenYear() {
        CyclingStatisticsActivity screen = open(CyclingStatisticsActivity.class, null);
        LineChart chart = screen.findViewById(ViewIds.chartLine);
        Ui.waitFor(() -> chart.getData() != null);
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("2025年05月12日", ((TextView) screen.findViewById(ViewIds.chartTextSeven)).getText().toString());
        assertEquals(firstY(chart) + "km", ((TextView) screen.findViewById(ViewIds.chartTextThree)).getText().toString());
        assertEquals(" 骑行时间", ((TextView) screen.findViewById(ViewIds.textView11)).getText().toString());

        TextView year = screen.findViewById(ViewIds.chartTextEight);
        assertEquals("2025年", year.getText().toString());
        // Tapping the year opens the picker dialog, found by its confirm button text.
        year.performClick();
        Dialog picker = Ui.dialogShowing("确定");
        // The assertion below expects item 9 of the first wheel to be the year before the one
        // shown.
        wheels(picker.getWindow().getDecorView())[0].setCurrentItem(9);
        Ui.clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("2024年", year.getText().toString());
        // A past year shows twelve month tabs.
        assertEquals(12, ((TabLayout) screen.findViewById(ViewIds.chartTabs)).getTabCount());
        // the chosen year's reply is awaited, so that it does not reach the next test
        Ui.waitFor(() -> "当月没有行驶数据!".equals(HistoryActivityTest.toast()));
    }

    @Test
    public void batteryChartsShowTheDaysReadingsOrEachCell() {
        // chartType "0" charts the day's readings in four data sets. The first set is capacity,
        // with 20 entries starting at 90.
        BatteryStatisActivity battery = open(BatteryStatisActivity.class, "0");
        LineChart chart = battery.findViewById(ViewIds2.CHART);
        Ui.waitFor(() -> chart.getData() != null);
        assertEquals(4, chart.getData().getDataSetCount());
        assertEquals("电池容量(%)", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(90f, firstY(chart), 0f);
        assertEquals(20, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("2025年05月12日", ((TextView) battery.findViewById(ViewIds2.VALUE_SECOND)).getText().toString());

        // The note view steps back one day. A day with no data raises the "没有数据!" toast, clears
        // the chart and updates the date label.
        battery.findViewById(ViewIds2.NOTE).performClick();
        Ui.waitFor(() -> "没有数据!".equals(HistoryActivityTest.toast()));
        assertNull(chart.getData());
        assertEquals("2025年05月11日", ((TextView) battery.findViewById(ViewIds2.VALUE_SECOND)).getText().toString());

        // chartType "1" also charts four sets and shows the cell grid. Grid position 3 is labelled
        // "bat04", so labels count from 1.
        BatteryStatisActivity cells = open(BatteryStatisActivity.class, "1");
        LineChart cellChart = cells.findViewById(ViewIds2.CHART);
        Ui.waitFor(() -> cellChart.getData() != null);
        assertEquals(4, cellChart.getData().getDataSetCount());
        GridView grid = cells.findViewById(ViewIds2.batteryGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("bat04", Ui.text(grid.getAdapter().getView(3, null, grid)).trim());
    }

    /**
     * Collects every WheelView depth-first in child order, so index 0 is the first wheel in layout
     * order.
     */
    private static WheelView[] wheels(View root) {
        java.util.List<WheelView> found = new java.util.ArrayList<>();
        collect(root, found);
        return found.toArray(new WheelView[0]);
    }

    /**
     * Does not descend into a WheelView's own children.
     */
    private static void collect(View view, java.util.List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
