/*
 * Drives the monthly trip calendar for a device against the fake server: the month's trip-end
 * markers, replaying one day, one trip or a chosen time range, the trip statistics, clearing the
 * history, stepping between months and the first-visit guide. setUp resets the server and marks
 * the guide as seen; only the guide test clears that mark. Screens are opened with the device
 * intent built by HistorySelectActivityTest plus sn and model extras, and the map's markers are
 * picked out by title through HistoryActivityTest.titled.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.quavovel.baidumap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testing.Ui;

/** The monthly trip calendar the device's screens open. */
@RunWith(RobolectricTestRunner.class)
public class NewHistoryActivityTest {
    @Before
    public void setUp() {
        Ui.resetServer();
        // The preferences are cleared first and firstHistory set to "1", so the guide does not
        // cover the screen in the other tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", 0).edit().clear().putString("firstHistory", "1").commit();
    }

    private static NewHistoryActivity open(String sn, String model) {
        Intent intent = HistorySelectActivityTest.deviceIntent(NewHistoryActivity.class).putExtra("sn", sn).putExtra("model", model);
        return Robolectric.buildActivity(NewHistoryActivity.class, intent).setup().get();
    }

    private static AMap map(NewHistoryActivity screen) {
        return HistoryActivityTest.map(screen, R.id.map_view);
    }

    private static AMap monthShown(NewHistoryActivity screen) {
        AMap map = map(screen);
        // The month is taken as loaded once its four trip-end markers, titled "end", are on the
        // map.
        Ui.waitFor(() -> HistoryActivityTest.titled(map, "end").size() == 4);
        return map;
    }

    private static void pickDay(NewHistoryActivity screen, int position) {
        ListView days = screen.findViewById(R.id.date_list);
        // No row view is passed; the position doubles as the item id.
        days.performItemClick(null, position, position);
    }

    @Test
    public void theMonthShowsItsTripEndsAndADayIsReplayedToItsStatistics() {
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        AMap map = monthShown(screen);
        ListView days = screen.findViewById(R.id.date_list);
        // May lists 12 days with the newest first, the 12th, shown as "5月\n12\n".
        assertEquals(12, days.getCount());
        assertEquals("5月\n12\n", Ui.text(days.getAdapter().getView(0, null, days)));

        pickDay(screen, 0);
        // Picking the first day narrows the month's four trip ends to that day's two.
        assertEquals(2, HistoryActivityTest.titled(map, "end").size());
        screen.findViewById(R.id.play_day_button).performClick();
        Ui.waitFor(() -> !map.getPolylines().isEmpty());
        // Replaying the day draws its 20 fixes as one line, and the time shows the first fix of
        // 08:36:00.
        assertEquals(20, map.getPolylines().get(0).getPoints().size());
        assertEquals("2025/05/12 08:36:00", ((TextView) screen.findViewById(R.id.time_text)).getText().toString());

        screen.findViewById(R.id.play_button).performClick();
        // Ten seconds of idling lets playback run on until the statistics dialog opens.
        Ui.idleFor(10000);
        String stats = Ui.text(Ui.dialogShowing("约移动").getWindow().getDecorView());
        assertTrue(stats, stats.contains("最大速度：44km/h") && stats.contains("静止时间：0时16分"));
    }

    @Test
    public void aTripEndReplaysThatTripAndAStopShowsItsPlace() {
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        AMap map = monthShown(screen);
        Marker officeArrival = null;
        for (Marker m : HistoryActivityTest.titled(map, "end")) {
            // LatLng compares coordinates exactly, so this picks the end marker at the office.
            if (m.getPosition().equals(new LatLng(30.2741, 120.1551))) {
                officeArrival = m;
            }
        }
        map.performMarkerClick(officeArrival);
        Ui.waitFor(() -> !map.getPolylines().isEmpty());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // Clicking a trip end replays only that trip: 11 points starting at 30.2741, 120.1251.
        assertEquals(11, line.size());
        assertEquals(new LatLng(30.2741, 120.1251), line.get(0));

        // The whole day has a 16 minute stop at the office; its place comes from the address path.
        pickDay(screen, 0);
        screen.findViewById(R.id.play_day_button).performClick();
        // Stops are marked with the title "0"; clicking one fills its info window with the place
        // name.
        Ui.waitFor(() -> !HistoryActivityTest.titled(map, "0").isEmpty());
        map.performMarkerClick(HistoryActivityTest.titled(map, "0").get(0));
        Ui.waitFor(() -> map.getInfoWindowView() != null && Ui.text(map.getInfoWindowView()).contains("(公司)"));
    }

    @Test
    public void aChosenRangeIsReplayedOnlyWhenItsStartComesFirst() {
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        AMap map = monthShown(screen);
        screen.findViewById(R.id.title_right_button).performClick();
        Ui.dialogShowing("自定义日期回放").findViewById(R.id.rl_custom_replay).performClick();
        Dialog range = Ui.dialogShowing("开始时间");
        ((TextView) range.findViewById(R.id.tv_start_time)).setText("2025/05/11 14:10");
        ((TextView) range.findViewById(R.id.tv_end_time)).setText("2025/05/11 14:00");
        // A start later than the end is refused with a toast and the range dialog stays open for a
        // correction.
        range.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始时间不能大于结束时间,请重新选择", HistoryActivityTest.toast());
        assertTrue(range.isShowing());

        ((TextView) range.findViewById(R.id.tv_start_time)).setText("2025/05/11 14:00");
        ((TextView) range.findViewById(R.id.tv_end_time)).setText("2025/05/11 14:10");
        range.findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor(() -> !map.getPolylines().isEmpty());
        // The GPS and Wi-Fi fixes of 14:00 to 14:10, without the cell-tower ones.
        assertEquals(10, map.getPolylines().get(0).getPoints().size());
        assertTrue(HistoryActivityTest.titled(map, "end").isEmpty());

        screen.findViewById(R.id.title_right_button).performClick();
        Ui.dialogShowing("历史行程统计").findViewById(R.id.rl_trip_statistics).performClick();
        // The trip statistics option starts CyclingStatisticsActivity with the device model and a
        // nowtime extra.
        Intent cycling = Ui.nextStarted(screen);
        assertEquals(CyclingStatisticsActivity.class.getName(), cycling.getComponent().getClassName());
        assertEquals("智能锂电", cycling.getStringExtra("model"));
        assertEquals("2025/05/12 18:30:00", cycling.getStringExtra("nowtime"));
    }

    @Test
    public void clearingTheHistoryDeletesTheDevicesFixesOnTheServer() {
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        AMap map = monthShown(screen);
        screen.findViewById(R.id.clear_history_button).performClick();
        Ui.dialogShowing("清空历史记录").findViewById(R.id.tv_confirm).performClick();
        // Clearing needs two confirmations; afterwards the map has no trip ends and no position on
        // the server has this sn.
        Ui.dialogShowing("清空历史记录后无法恢复").findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor(() -> "无历史记录数据".equals(HistoryActivityTest.toast()));
        assertTrue(HistoryActivityTest.titled(map, "end").isEmpty());
        for (Object p : Ui.server().getJSONArray("positions")) {
            assertFalse(HistorySelectActivityTest.SN.equals(((JSONObject) p).getString("sn")));
        }
    }

    @Test
    public void pullingChangesTheMonthButNotIntoTheFuture() {
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        monthShown(screen);
        SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        ListView days = screen.findViewById(R.id.date_list);
        // Pulling down would show a later month, which is refused with a toast.
        pull.autoRefresh();
        assertEquals("无法查看将来的历史记录", HistoryActivityTest.toast());

        pull.autoLoadmore();
        Ui.waitFor(() -> !pull.isLoading());
        // Loading more steps back to April: 30 days, newest first, and the toast says there is no
        // history.
        assertEquals(30, days.getCount());
        assertEquals("4月\n30\n", Ui.text(days.getAdapter().getView(0, null, days)));
        assertEquals("无历史记录数据", HistoryActivityTest.toast());
    }

    @Test
    public void aPetTrackersPointsOpenTheirDetails() {
        // This tracker has no history for the month, yet picking the first day and replaying it
        // still marks its points.
        NewHistoryActivity screen = open("868120300000602", "GT09");
        AMap map = map(screen);
        Ui.waitFor(() -> "无历史记录数据".equals(HistoryActivityTest.toast()));
        pickDay(screen, 0);
        screen.findViewById(R.id.play_day_button).performClick();
        // A pet tracker's day is drawn as numbered point markers; four appear here.
        Ui.waitFor(() -> HistoryActivityTest.titled(map, "4").size() == 1);
        map.performMarkerClick(HistoryActivityTest.titled(map, "1").get(0));
        String window = Ui.text(map.getInfoWindowView());
        // The info window of the marker titled "1" shows 编号：2 and that it is a Wi-Fi fix.
        assertTrue(window, window.contains("编号：\n2") && window.contains("wifi定位"));
    }

    @Test
    public void aPetTrackersDayOfCellTowerFixesOnlyIsShownAsItsPoints() {
        // The only fix is a cell-tower one; although such fixes are left out of the line, this day
        // still shows it as one marker titled "0".
        Ui.server("{\"positions\":[{\"sn\":\"868120300000602\",\"gpstime\":\"2025/05/12 11:00:00\",\"lat\":\"30.26\",\"lon\":\"120.142\","
                + "\"spe\":\"0\",\"dir\":\"0\",\"type\":\"实时基站\",\"cell\":\"460-0-22547-2011\",\"radius\":\"600\"}]}");
        NewHistoryActivity screen = open("868120300000602", "GT09");
        AMap map = map(screen);
        pickDay(screen, 0);
        screen.findViewById(R.id.play_day_button).performClick();
        Ui.waitFor(() -> HistoryActivityTest.titled(map, "0").size() == 1);
    }

    @Test
    public void theFirstVisitWalksThroughTheGuide() {
        // With firstHistory cleared the guide starts on opening.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", 0).edit().clear().commit();
        NewHistoryActivity screen = open(HistorySelectActivityTest.SN, "智能锂电");
        Ui.waitFor(() -> Ui.text(screen).contains("点这里自定义日期回放"));
        Ui.clickText(screen.getWindow().getDecorView(), "知道了");
        assertTrue(Ui.text(screen).contains("点日期查看当天的行程"));
        Ui.clickText(screen.getWindow().getDecorView(), "知道了");
        Ui.clickText(screen.getWindow().getDecorView(), "知道了");
        // Three taps on 知道了 go through the guide; after the last one no button is left and
        // firstHistory is saved as "1".
        assertFalse(Ui.text(screen).contains("知道了"));
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", 0).getString("firstHistory", ""));
    }
}
