/*
 * One Robolectric test of the older e-bike live screen. It writes an address, stat and mileage
 * into a device's server data and signs in. It then opens the second item of the device grid and
 * checks the text panels, the map overlay count and the running animation. Finally it checks the
 * extras passed to the command screen.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.AnotherOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

/** The older live screen of e-bikes (OtherTrackActivity), opened from the device list. */
@RunWith(RobolectricTestRunner.class)
public class OldBikeTrackTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void theBikesStateFillsThePanelsAndItsCommandsOpenWithIt() {
        // These fields are changed before sign-in so that the list and the live screen load them.
        Old.device("868120000090013", "address", "北京市朝阳区建国门外大街", "stat", "2", "mil", "30公里");
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        GridView grid = tab.findViewById(R.id.mygridview);
        // The grid fills asynchronously; three devices are expected.
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Clicks position 1, the second device, whose sn the command screen receives later.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = Ui.nextStarted(tab);
        assertEquals(OtherTrackActivity.class.getName(), open.getComponent().getClassName());

        OtherTrackActivity bike = Ui.open(open);
        TextView address = bike.findViewById(R.id.other_addr);
        // The address arrives in the background, so the test waits for it before reading the other
        // panels.
        Ui.waitFor(() -> "北京市朝阳区建国门外大街".equals(address.getText().toString()));
        // The speed is not set above; it comes from the reset server data.
        assertEquals("速度: 25km/h", ((TextView) bike.findViewById(R.id.speed_state)).getText().toString());
        assertEquals("防盗已开启", ((TextView) bike.findViewById(R.id.other_fh)).getText().toString());
        assertEquals("已行驶30公里", ((TextView) bike.findViewById(R.id.sum_mil)).getText().toString());
        // The map is expected to hold exactly one overlay.
        assertEquals(1, bike.mBaiduMap.getOverlays().size());
        assertTrue(((AnimationDrawable) ((ImageView) bike.findViewById(R.id.motor)).getDrawable()).isRunning());

        bike.findViewById(R.id.other_setting).performClick();
        Intent order = Ui.nextStarted(bike);
        assertEquals(AnotherOrderActivity.class.getName(), order.getComponent().getClassName());
        // The settings button passes the device's sn and previous=othertrack to the command
        // screen.
        assertEquals("868120000090013", order.getStringExtra("carsn"));
        assertEquals("othertrack", order.getStringExtra("previous"));
    }
}
