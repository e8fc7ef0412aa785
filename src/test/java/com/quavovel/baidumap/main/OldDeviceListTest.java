/*
 * Signs in as oldowner and checks MainTabActivity's device grid: the cell name and alarm flag, the
 * map a tap opens, the alarm the tap clears on the server, and the name search with its no-match
 * toast. open waits until the adapter exists and holds the account's three devices, so later
 * getView calls by position address loaded cells.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older device list (MainTabActivity with TrackFragment and ToolbarFragment). */
@RunWith(RobolectricTestRunner.class)
public class OldDeviceListTest {
    /**
     * Serial of the device shown at grid position 2, named 老款GT06N.
     */
    private static final String GT06N = "868120000090011";

    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    private static GridView open() {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        GridView grid = tab.findViewById(R.id.mygridview);
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return grid;
    }

    @Test
    public void theDevicesShowWithTheirAlarmAndATapOpensTheMapAndClearsTheAlarm() {
        // The alarm is set on the server before signing in, so the grid loads it together with the
        // devices.
        Old.device(GT06N, "alarm", "震动报警");
        GridView grid = open();
        // Position 2 is the GT06N; the first line of its cell text is the device name.
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("老款GT06N", Ui.text(cell).split("\n")[0]);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.alarm_flag).getVisibility());

        grid.performItemClick(cell, 2, 2);
        Intent map = Ui.nextStarted((MainTabActivity) grid.getContext());
        assertEquals(TrackMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("GT06N", map.getStringExtra("model"));
        // The tap also clears the device's alarm on the server; the wait reads the record until
        // alarm is gone.
        Ui.waitFor(() -> Old.device(GT06N).getString("alarm") == null);
    }

    @Test
    public void aSearchShowsTheMatchesAndSaysSoWhenNoneMatch() {
        GridView grid = open();
        MainTabActivity tab = (MainTabActivity) grid.getContext();
        ((EditText) tab.findViewById(R.id.parent_text)).setText("GT06");
        tab.findViewById(R.id.search_ok).performClick();
        // The text GT06 matches exactly one of the three devices.
        Ui.waitFor(() -> grid.getAdapter().getCount() == 1);

        ((EditText) tab.findViewById(R.id.parent_text)).setText("没有这个");
        tab.findViewById(R.id.search_ok).performClick();
        Ui.waitFor(() -> "没有相关设备!".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match empties the grid instead of keeping the previous results.
        assertEquals(0, grid.getAdapter().getCount());
    }
}
