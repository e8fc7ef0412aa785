/*
 * Opens today's replay for the GT03D at grid position 0, through OldTrackMapTest.openMap and the
 * map's day dialog. It serves three positions timed inside the requested range and checks
 * Gt03dHistoryActivity's distance, driving and stop times and its drawn track. minutesAgo and
 * position derive the point times from the replay intent's stime and etime, so the one to three
 * steps back used here stay inside the range at any time of day. The last test empties the
 * device's stoptime and checks the custom-range dialog's defaults.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import testing.Ui;

/** The older replay of a day (Gt03dHistoryActivity), chosen from a GT03D device's map. */
@RunWith(RobolectricTestRunner.class)
public class OldHistoryTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /**
     * A platform time (Beijing) some minutes before now, inside the day the replay asks for (its
     * stime to etime, platform times): just after midnight a minute shrinks to a third of the day so far.
     */
    private static String minutesAgo(Intent replay, int minutes) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // stime and etime use dashes, so they are turned into slashes to fit the parser's pattern
        // in GMT+8.
        long start = f.parse(replay.getStringExtra("stime").replace('-', '/')).getTime();
        // now is capped at etime, so a range that ended earlier still gets points inside it.
        long now = Math.min(System.currentTimeMillis(), f.parse(replay.getStringExtra("etime").replace('-', '/')).getTime());
        // The step is a minute unless fewer than three minutes of the range have passed: 90 s
        // after stime the step is 90000/3 = 30000 ms, so 3, 2 and 1 steps back land at 0, 30 and
        // 60 s after stime.
        return f.format(new Date(now - minutes * Math.min(60000L, (now - start) / 3)));
    }

    /**
     * Builds one position for serial 868120000090012 at a fixed longitude, with the given latitude
     * and speed and an empty address.
     */
    private static String position(Intent replay, int minutesAgo, String lat, String speed) throws Exception {
        return "{\"sn\":\"868120000090012\",\"gpstime\":\"" + minutesAgo(replay, minutesAgo) + "\",\"lat\":\"" + lat
                + "\",\"lon\":\"116.4100\",\"spe\":\"" + speed + "\",\"dir\":\"0\",\"type\":\"实时GPS\",\"mil\":\"0\",\"address\":\"\"}";
    }

    @Test
    public void todaysReplayDrawsTheTrackAndTellsTheDistance() throws Exception {
        TrackMapActivity map = OldTrackMapTest.openMap(0);
        map.popView.findViewById(R.id.another_history).performClick();
        Dialog days = Ui.dialogShowing("今天");
        days.findViewById(R.id.today_history).performClick();
        Intent replay = Ui.nextStarted(map);
        assertEquals(Gt03dHistoryActivity.class.getName(), replay.getComponent().getClassName());
        // The three points are 0.0090 degrees of latitude apart, about 1 km each, which gives the
        // 2 km total below.
        Ui.server("{\"positions\":[" + position(replay, 3, "39.9200", "30") + "," + position(replay, 2, "39.9290", "36") + ","
                + position(replay, 1, "39.9380", "30") + "]}");

        Gt03dHistoryActivity history = Ui.open(replay);
        TextView distance = history.findViewById(R.id.tv_running_val);
        Ui.waitFor(() -> distance.getText().length() > 0);
        assertEquals("约行驶:2公里", distance.getText().toString());
        // Only the last polyline found is kept, and it must hold all three points.
        Polyline track = null;
        for (Overlay o : history.mBaiduMap.getOverlays()) {
            if (o instanceof Polyline) {
                track = (Polyline) o;
            }
        }
        assertEquals(3, track.getPoints().size());
        // backtime, another extra of the replay intent, appears in the screen's text.
        assertTrue(Ui.text(history).contains(replay.getStringExtra("backtime")));
    }

    @Test
    public void theStopTimeLeavesOutTheDrivingTime() throws Exception {
        TrackMapActivity map = OldTrackMapTest.openMap(0);
        map.popView.findViewById(R.id.another_history).performClick();
        Ui.dialogShowing("今天").findViewById(R.id.today_history).performClick();
        Intent replay = Ui.nextStarted(map);
        // a kilometre at 60 km/h (one minute's driving), then standing still until the last point
        Ui.server("{\"positions\":[" + position(replay, 3, "39.9200", "60") + "," + position(replay, 2, "39.9290", "60") + ","
                + position(replay, 1, "39.9290", "0") + "]}");
        // The point times depend on when the test runs, so span, the gap between the first and
        // last point as SystemUtil.diffTime computes it, is measured from the served data.
        JSONArray positions = Ui.server().getJSONArray("positions");
        long span = SystemUtil.diffTime(positions.getJSONObject(positions.size() - 1).getString("gpstime"),
                positions.getJSONObject(0).getString("gpstime"));

        Gt03dHistoryActivity history = Ui.open(replay);
        TextView stop = history.findViewById(R.id.tv_stoptime_val);
        Ui.waitFor(() -> stop.getText().length() > 0);
        // 0.0090 degrees at 60 km/h is about one minute of driving; the third point repeats the
        // second position at speed 0.
        assertEquals("行驶时间:0时1分", history.tv_time_val.getText().toString());
        // Stop time is the span less the one driven minute: points 3 and 1 minutes back give a
        // span of 2 and 0时1分; max keeps the number at 0 if the span is shorter.
        assertEquals("途经停止时间:0时" + Math.max(0, span - 1) + "分", stop.getText().toString());
    }

    @Test
    public void aCustomRangeOpensForADeviceWithoutAStopTime() {
        // The device's stoptime is emptied on the server before signing in, so the replay screen
        // loads it that way.
        Old.device("868120000090012", "stoptime", "");
        TrackMapActivity map = OldTrackMapTest.openMap(0);
        map.popView.findViewById(R.id.another_history).performClick();
        Ui.dialogShowing("今天").findViewById(R.id.today_history).performClick();
        Ui.open(Ui.nextStarted(map));
        // The shown dialogs are copied first because clicking yoi_history can show another dialog
        // while the loop runs.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.findViewById(R.id.yoi_history) != null) {
                d.findViewById(R.id.yoi_history).performClick();
            }
        }
        Dialog range = ShadowDialog.getLatestDialog();
        // The custom range starts at the day Old.threeDaysAgo gives and ends at 23:59.
        assertEquals(Old.threeDaysAgo(), ((TextView) range.findViewById(R.id.et_date)).getText().toString());
        assertEquals("23:59", ((TextView) range.findViewById(R.id.et_endtime)).getText().toString());
    }
}
