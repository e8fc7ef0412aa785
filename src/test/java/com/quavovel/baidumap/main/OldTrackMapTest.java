package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.model.Car;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        MainTabActivity tab = Old.open(Old.signIn("oldowner", "abc12345"));
        GridView grid = tab.findViewById(R.id.mygridview);
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        TrackMapActivity map = Old.open(Ui.nextStarted(tab));
        Ui.waitFor(() -> map.mBaiduMap.getOverlays().size() == 1);
        return map;
    }

    @Test
    public void theMapShowsTheDeviceWhereTheServiceSaysAndItsCommandsOpenWithIt() {
        Old.device("868120000090011", "lat", "39.9500", "oldlat", "39.9500", "address", "北京市东城区王府井大街");
        TrackMapActivity map = openMap(2);
        Overlay marker = map.mBaiduMap.getOverlays().get(0);
        assertEquals(39.95, ((Marker) marker).getPosition().latitude, 1e-9);
        Ui.waitFor(() -> map.mBaiduMap.getMapStatus().target.latitude == 39.95);
        String popup = Ui.text(map.popView);
        assertTrue(popup, popup.contains("老款GT06N") && popup.contains("静止") && popup.contains("北京市东城区王府井大街"));
        assertEquals("熄火", ((TextView) map.findViewById(R.id.tv_acc_val)).getText().toString());

        map.popView.findViewById(R.id.another_order).performClick();
        Intent order = Ui.nextStarted(map);
        assertEquals("com.quavovel.baidumap.ui.activity.AnotherOrderActivity", order.getComponent().getClassName());
        assertEquals("868120000090011", ((Car) order.getSerializableExtra("car")).getSn());
        assertEquals("9001", order.getStringExtra("vipId"));
        assertTrue(map.isFinishing());
    }
}
