/*
 * Robolectric tests drive the trip list that is opened for one device. Trips from the fake server
 * are listed newest first, and a tapped row, the range dialog, the today entry and the statistics
 * entry each start another screen. Each test reads that started screen's intent through
 * Ui.nextStarted. deviceIntent holds the extras every screen of the device gets, and
 * HistoryActivityTest builds its replay intents from it.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;
import com.jalnerix.calendar.bean.DateInfo;
import com.jalnerix.calendar.view.RangeCalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds2;
import testing.Ui;

/** The trip list the main screen opens for a device: its trips, today, a chosen range, statistics. */
@RunWith(RobolectricTestRunner.class)
public class HistorySelectActivityTest {
    /**
     * The sn of the seeded device; HistoryActivityTest also writes it into its own fixes.
     */
    static final String SN = "868120300000601";

    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /** The extras the main screen puts on the intent. */
    static Intent deviceIntent(Class<?> screen) {
        // The nowtime extra acts as the device's current time: the tests expect today's range and
        // the share token to follow from it. The lat and lon strings are passed on to the replay
        // unchanged.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("sn", SN).putExtra("nowtime", "2025/05/12 18:30:00").putExtra("model", "智能锂电")
                .putExtra("tname", "小蓝电动车").putExtra("lat", "30.288100").putExtra("lon", "120.155100");
    }

    private static HistorySelectActivity open() {
        return Robolectric.buildActivity(HistorySelectActivity.class, deviceIntent(HistorySelectActivity.class)).setup().get();
    }

    private static ListView list(HistorySelectActivity screen) {
        return screen.findViewById(ViewIds2.detailList);
    }

    @Test
    public void tripsAreListedNewestFirstAndATapReplaysThatTrip() {
        HistorySelectActivity screen = open();
        // The seeded data holds four trips, and the list adapter is set only once they have
        // loaded.
        Ui.waitFor(() -> list(screen).getAdapter() != null && list(screen).getCount() == 4);
        // The first row is the newest trip; it shows its start time, its start and end places and
        // a 6m figure.
        String first = Ui.text(list(screen).getAdapter().getView(0, null, list(screen)));
        assertTrue(first, first.contains("2025/05/12 08:30:00"));
        assertTrue(first, first.contains("(公司)") && first.contains("(餐厅)") && first.contains("6m"));

        // Tapping a trip replays exactly that trip's bounds and marks the intent with section
        // true.
        list(screen).performItemClick(null, 0, 0);
        Intent replay = Ui.nextStarted(screen);
        assertEquals(HistoryActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("2025/05/12 08:30:00", replay.getStringExtra("stime"));
        assertEquals("2025/05/12 08:36:00", replay.getStringExtra("etime"));
        assertEquals(SN, replay.getStringExtra("sn"));
        assertEquals("30.288100", replay.getStringExtra("lat"));
        assertTrue(replay.getBooleanExtra("section", false));
    }

    @Test
    public void rangeFromTheCalendarAndWheelsReplaysThatRange() {
        HistorySelectActivity screen = open();
        screen.findViewById(ViewIds2.detailFirstLayout).performClick();
        Dialog dialog = Ui.dialogShowing("选择回放时间");
        RangeCalendarView calendar = dialog.findViewById(ViewIds2.rangeCalendar);
        // selectDate returns true only when the calendar accepts the day.
        assertTrue(calendar.selectDate(new DateInfo(2025, 5, 11)));
        ((WheelView) dialog.findViewById(ViewIds2.wheelStartHour)).setCurrentItem(14);
        ((WheelView) dialog.findViewById(ViewIds2.wheelEndHour)).setCurrentItem(14);
        ((WheelView) dialog.findViewById(ViewIds2.wheelEndMinute)).setCurrentItem(30);
        // With start hour 14, end hour 14 and end minute 30, confirming gives a replay from
        // 14:00:00 to 14:30:59, so the seconds of the last minute are included, with section
        // false.
        dialog.findViewById(ViewIds2.btnConfirm).performClick();

        Intent replay = Ui.nextStarted(screen);
        assertEquals("2025/05/11 14:00:00", replay.getStringExtra("stime"));
        assertEquals("2025/05/11 14:30:59", replay.getStringExtra("etime"));
        assertFalse(replay.getBooleanExtra("section", true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void todayRunsFromMidnightOfTheDeviceDayAndStatisticsGetTheDevice() {
        HistorySelectActivity screen = open();
        // Today runs from midnight of the day in nowtime; only the date part of the end is
        // checked.
        screen.findViewById(ViewIds2.detailThirdLayout).performClick();
        Intent today = Ui.nextStarted(screen);
        assertEquals("2025/05/12 00:00:00", today.getStringExtra("stime"));
        assertTrue(today.getStringExtra("etime").startsWith("2025/05/12 "));

        screen.findViewById(ViewIds2.detailSecondLayout).performClick();
        Intent statistics = Ui.nextStarted(screen);
        assertEquals(StatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals(SN, statistics.getStringExtra("sn"));
        assertEquals("2025/05/12 18:30:00", statistics.getStringExtra("nowtime"));
    }

    @Test
    public void loadingMoreShowsEachTripOnceAndThenSaysThereIsNoMore() {
        // Builds twelve trips, one on each of days 01 to 12 through %02d, each with three fixes
        // one minute apart and with latitude varying by minute.
        StringBuilder positions = new StringBuilder("[");
        for (int trip = 0; trip < 12; trip++) {
            for (int minute = 0; minute < 3; minute++) {
                positions.append(String.format("{\"sn\":\"%s\",\"gpstime\":\"2025/05/%02d 09:0%d:00\",\"lat\":\"30.27%d\","
                        + "\"lon\":\"120.15\",\"spe\":\"30\",\"dir\":\"0\",\"type\":\"实时GPS\"},", SN, trip + 1, minute, minute));
            }
        }
        Ui.server("{\"positions\":" + positions.substring(0, positions.length() - 1) + "]}");
        HistorySelectActivity screen = open();
        // The first page shows ten trips.
        Ui.waitFor(() -> list(screen).getAdapter() != null && list(screen).getCount() == 10);

        SmartRefreshLayout refresh = screen.findViewById(ViewIds2.refreshLayout);
        // Loading more adds the remaining two, so the oldest trip becomes row 11; a second load
        // adds nothing and shows the no-more-data toast.
        refresh.autoLoadmore();
        Ui.waitFor(() -> !refresh.isLoading());
        assertEquals(12, list(screen).getCount());
        assertTrue(Ui.text(list(screen).getAdapter().getView(11, null, list(screen))).contains("2025/05/01 09:00:00"));

        refresh.autoLoadmore();
        Ui.waitFor(() -> !refresh.isLoading());
        assertEquals(12, list(screen).getCount());
        assertEquals("没有更多数据了", HistoryActivityTest.toast());
    }
}
