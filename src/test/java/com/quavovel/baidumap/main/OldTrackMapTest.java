/*
 * Opens TrackMapActivity by tapping a device in the signed-in grid. The tests check the marker
 * position and popup text, the screens the popup buttons start with the device, the SMS wake of a
 * sleeping device, the custom range dates, and that onDestroy ends the polling timer. openMap is
 * shared with OldHistoryTest and waits for exactly one overlay, so the marker exists before any
 * test reads it. Server records are changed through Old.device before openMap signs in, so the map
 * loads the changed values.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.AnotherOrderActivity;
import com.quavovel.baidumap.ui.activity.DetailsActivity;
import com.quavovel.baidumap.ui.activity.HistoryActivity;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;

import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older live map of one device (TrackMapActivity), opened from the device list. */
@RunWith(RobolectricTestRunner.class)
public class OldTrackMapTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /** Signs in, taps the device at that grid position and opens the map it starts. */
    static TrackMapActivity openMap(int position) {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        GridView grid = tab.findViewById(R.id.mygridview);
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        TrackMapActivity map = Ui.open(Ui.nextStarted(tab));
        Ui.waitFor(() -> map.mBaiduMap.getOverlays().size() == 1);
        return map;
    }

    @Test
    public void theMapShowsTheDeviceWhereTheServiceSaysAndItsCommandsOpenWithIt() {
        Old.device("868120000090011", "lat", "39.9500", "oldlat", "39.9500", "address", "北京市东城区王府井大街");
        TrackMapActivity map = openMap(2);
        Overlay marker = map.mBaiduMap.getOverlays().get(0);
        // The marker sits at the served latitude, and the wait below then sees the map centred on
        // it.
        assertEquals(39.95, ((Marker) marker).getPosition().latitude, 1e-9);
        Ui.waitFor(() -> map.mBaiduMap.getMapStatus().target.latitude == 39.95);
        String popup = Ui.text(map.popView);
        assertTrue(popup, popup.contains("老款GT06N") && popup.contains("静止") && popup.contains("北京市东城区王府井大街"));
        // The ignition line reads 熄火 for this device record.
        assertEquals("熄火", ((TextView) map.findViewById(R.id.tv_acc_val)).getText().toString());

        map.popView.findViewById(R.id.another_order).performClick();
        Intent order = Ui.nextStarted(map);
        assertEquals(AnotherOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("868120000090011", ((Car) order.getSerializableExtra("car")).getSn());
        assertEquals("868120000090011", order.getStringExtra("carsn"));
        assertEquals("9001", order.getStringExtra("vipId"));
        // Starting the commands screen also finishes the map.
        assertTrue(map.isFinishing());
        // The commands screen is then opened with the started intent's extras.
        Ui.open(order);
    }

    @Test
    public void theMapsReplayAndDetailsOpenTheCurrentScreensWithTheDevice() {
        TrackMapActivity map = openMap(2);
        map.popView.findViewById(R.id.another_history).performClick();
        Ui.dialogShowing("今天").findViewById(R.id.today_history).performClick();
        Intent replay = Ui.nextStarted(map);
        assertEquals(HistoryActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("868120000090011", replay.getStringExtra("sn"));
        // DateTime joins stime and etime with a comma.
        assertEquals(replay.getStringExtra("DateTime"), replay.getStringExtra("stime") + "," + replay.getStringExtra("etime"));
        Ui.open(replay);

        // A fresh map is opened because the first one has already started the replay.
        map = openMap(2);
        map.popView.findViewById(R.id.ecar_address).performClick();
        Intent details = Ui.nextStarted(map);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the device as a serialized TerminalResultDatas.
        TerminalResultDatas device = (TerminalResultDatas) details.getSerializableExtra("terData");
        assertEquals("868120000090011", device.getSn());
        assertEquals("老款GT06N", device.getTname());
        Ui.open(details);
    }

    @Test
    public void aSleepingDeviceTakesNoCommandsButCanBeWokenBySms() {
        // With carstate 休眠 the commands button refuses and offers an SMS wake instead.
        Old.device("868120000090011", "carstate", "休眠");
        TrackMapActivity map = openMap(2);
        map.popView.findViewById(R.id.another_order).performClick();
        assertEquals("设备已休眠,无法下发指令", ShadowToast.getTextOfLatestToast());
        Dialog wake = Ui.dialogShowing("是否进行唤醒操作?");
        wake.findViewById(R.id.call_ok).performClick();
        Ui.waitFor(() -> "唤醒命令已下发,请稍等几分钟!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sms = Ui.server().getJSONArray("smsSent").getJSONObject(0);
        // The wake SMS goes to the device's number, and no screen is started.
        assertEquals("10648000001", sms.getString("to"));
        assertEquals("【BCX】SLEEP,0#", sms.getString("text"));
        assertNull(shadowOf(map).getNextStartedActivity());
        map.onBackPressed();
    }

    @Test
    public void aCustomRangeOpensForADeviceWithoutAStopTime() {
        Old.device("868120000090011", "stoptime", "");
        TrackMapActivity map = openMap(2);
        map.popView.findViewById(R.id.another_history).performClick();
        // For this device the custom range is filled on the map itself, in et_date and et_endtime,
        // while OldHistoryTest's GT03D gets a separate range dialog.
        Ui.dialogShowing("今天").findViewById(R.id.yoi_history).performClick();
        assertEquals(Old.threeDaysAgo(), map.et_date.getText().toString());
        assertEquals("23:59", map.et_endtime.getText().toString());
    }

    @Test
    public void closingTheMapStopsItsPolling() {
        TrackMapActivity map = openMap(2);
        // onDestroy is called directly; a cancelled java.util.Timer throws IllegalStateException
        // on schedule, so the assertion shows the timer was cancelled.
        map.onDestroy();
        assertThrows(IllegalStateException.class, () -> map.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
