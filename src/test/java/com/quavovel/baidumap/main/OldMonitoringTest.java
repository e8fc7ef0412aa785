/*
 * Signs in, switches the device grid into monitoring with toolbar_car_monitoring, picks the
 * devices at positions 0 and 2 and opens MonitoringActivity from set_fence. The map must hold one
 * overlay per chosen device. Once results holds two non-empty entries, each marker is tapped in
 * turn and the bubble text is read from the map view. The order checks place the GT03D's address
 * before the GT06N's name, and the GT06N's name before its address.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.baidu.mapapi.map.Marker;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

/** Several chosen devices on one map (MonitoringActivity), from the device list's monitor button. */
@RunWith(RobolectricTestRunner.class)
public class OldMonitoringTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void theChosenDevicesShowAndATapShowsEachOnesAddress() {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        GridView grid = tab.findViewById(R.id.mygridview);
        // Picking before the three devices load would tap cells of an empty grid.
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        tab.findViewById(R.id.toolbar_car_monitoring).performClick();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        tab.findViewById(R.id.set_fence).performClick();
        MonitoringActivity monitor = Ui.open(Ui.nextStarted(tab));

        assertEquals(2, monitor.mMapView.getMap().getOverlays().size());
        // results holds one entry per chosen device; the wait also needs neither entry to be empty
        // before the markers are tapped.
        Ui.waitFor(() -> monitor.results.size() == 2 && !monitor.results.contains(""));
        for (int i = 0; i < 2; i++) {
            // Each of the two overlays is cast to Marker, so the map holds only the device
            // markers.
            monitor.mMapView.getMap().performMarkerClick((Marker) monitor.mMapView.getMap().getOverlays().get(i));
        }
        String bubbles = Ui.text(monitor.mMapView);
        assertTrue(bubbles, bubbles.contains("潜伏GT03D") && bubbles.contains("北京市东城区王府井大街"));
        assertTrue(bubbles, bubbles.indexOf("老款GT06N") < bubbles.indexOf("北京市东城区东长安街"));
        assertTrue(bubbles, bubbles.indexOf("北京市东城区王府井大街") < bubbles.indexOf("老款GT06N"));
    }
}
