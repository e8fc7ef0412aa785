/*
 * Robolectric tests that walk the fence flow screen by screen. The command screen's fence row
 * starts the list, the list starts the drawing map, and the map starts the settings form. Each
 * next screen is built with Robolectric.buildActivity from the intent the previous screen started,
 * so clicks must happen in that order. The tests check the extras passed along and the fence
 * records in Ui.server() afterwards. Other cases cover a comma-decimal locale, a device list that
 * is empty and then filled by pull-to-refresh, and tearing the list down while its load is still
 * running.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** Polygon fences, reached from the command screen's fence row. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PolygonFenceTest {
    /** The signed-in account's one saved fence, named 公司. */
    private static final String ONE_FENCE = "{\"polygons\":[{\"id\":1,\"vipId\":\"5001\",\"sn\":\"" + AnotherOrderActivityTest.CAR + "\",\"aco\":1,\"typ\":\"2\","
            + "\"lonlattwo\":\"116.39000;39.90000,116.39000;39.91000,116.40000;39.91000\",\"wlname\":\"公司\"}]}";

    @Before
    public void signedIn() {
        new AnotherOrderActivityTest().signedIn();
    }

    @Test
    public void aDrawnPolygonIsSavedForTheCheckedDevicesAndListed() {
        // Opens the command screen for CAR; its fence row is the entry point to the whole flow.
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(AnotherOrderActivityTest.CAR);
        screen.findViewById(ViewIds2.fenceList).performClick();
        // The intent the fence row started carries the map centre as string extras. It is kept so
        // the list can be opened again later with the same extras.
        Intent listIntent = Ui.nextStarted(screen);
        assertEquals("39.908", listIntent.getStringExtra("lat"));
        PolygonListActivity list = Robolectric.buildActivity(PolygonListActivity.class, listIntent).setup().get();
        // The refresh label on the list screen starts the drawing screen rather than reloading.
        list.findViewById(ViewIds.refreshTextLabel).performClick();
        PolygonActivity draw = Robolectric.buildActivity(PolygonActivity.class, Ui.nextStarted(list)).setup().get();
        MapView map = draw.findViewById(ViewIds.mapView);
        // Three map clicks make a triangle. The settings intent packs each point as "lon;lat" with
        // five decimals and joins points with commas, so (39.90, 116.39) becomes
        // "116.39000;39.90000".
        map.getMap().performMapClick(new LatLng(39.90, 116.39));
        map.getMap().performMapClick(new LatLng(39.91, 116.39));
        map.getMap().performMapClick(new LatLng(39.91, 116.40));
        // Finishing the drawing starts the settings screen with the packed points under "latlon".
        draw.findViewById(ViewIds.mapTextFirst).performClick();
        Intent settingIntent = Ui.nextStarted(draw);
        assertEquals("116.39000;39.90000,116.39000;39.91000,116.40000;39.91000", settingIntent.getStringExtra("latlon"));

        PolygonSettingActivity setting = Robolectric.buildActivity(PolygonSettingActivity.class, settingIntent).setup().get();
        ListView devices = setting.findViewById(ViewIds2.listView);
        // The device list loads asynchronously; three rows is the device count this account's
        // server state is expected to give.
        Ui.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 3);
        ((CheckBox) devices.getAdapter().getView(0, null, devices).findViewById(ViewIds2.terminalCheckBox)).setChecked(true);
        ((EditText) setting.findViewById(ViewIds2.searchInput)).setText("公司");
        // Submits with only the first device row checked and the name typed in, so the saved fence
        // must carry that row's sn.
        setting.findViewById(ViewIds2.contentHt).performClick();
        // Waits until the server holds at least one polygon before checking the editor's
        // lifecycle.
        Ui.waitFor(() -> !Ui.server().getJSONArray("polygons").isEmpty());
        // the reply closes the editor and tells the open list to reload, before the list opens again
        Ui.waitFor(setting::isFinishing);
        // The saved record takes vipId from the signed-in account and sn from the checked row,
        // which must be CAR.
        JSONObject saved = Ui.server().getJSONArray("polygons").getJSONObject(0);
        assertEquals("公司", saved.getString("wlname"));
        assertEquals("5001", saved.getString("vipId"));
        assertEquals(AnotherOrderActivityTest.CAR, saved.getString("sn"));

        // Reopening the list with the first intent must load the new fence as its only row.
        PolygonListActivity again = Robolectric.buildActivity(PolygonListActivity.class, listIntent).setup().get();
        ListView fences = again.findViewById(ViewIds.refreshListView);
        Ui.waitFor(() -> fences.getAdapter() != null && fences.getAdapter().getCount() == 1);
    }

    /**
     * Under the "de" locale the decimal separator is a comma. The expected string below still uses
     * dots, so the point formatting must not follow the default locale.
     */
    @Test
    @Config(qualifiers = "de")
    public void aPolygonDrawnUnderACommaLocaleKeepsItsPoints() {
        // Builds the drawing screen directly with the centre extras the list would pass, skipping
        // the earlier screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolygonActivity.class).putExtra("lat", "39.908").putExtra("lon", "116.397");
        PolygonActivity draw = Robolectric.buildActivity(PolygonActivity.class, intent).setup().get();
        MapView map = draw.findViewById(ViewIds.mapView);
        map.getMap().performMapClick(new LatLng(39.90, 116.39));
        map.getMap().performMapClick(new LatLng(39.91, 116.39));
        map.getMap().performMapClick(new LatLng(39.91, 116.40));
        draw.findViewById(ViewIds.mapTextFirst).performClick();
        assertEquals("116.39000;39.90000,116.39000;39.91000,116.40000;39.91000", Ui.nextStarted(draw).getStringExtra("latlon"));
    }

    @Test
    public void aReopenedFenceShowsItsOwnName() {
        // Seeds the server with one fence before any screen opens, so the list's first load
        // already finds it.
        Ui.server(ONE_FENCE);
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(AnotherOrderActivityTest.CAR);
        screen.findViewById(ViewIds2.fenceList).performClick();
        PolygonListActivity list = Robolectric.buildActivity(PolygonListActivity.class, Ui.nextStarted(screen)).setup().get();
        ListView fences = list.findViewById(ViewIds.refreshListView);
        Ui.waitFor(() -> fences.getAdapter() != null && fences.getAdapter().getCount() == 1);
        // Clicking row 0 opens the settings screen for that saved fence; the view argument may be
        // null for this call.
        fences.performItemClick(null, 0, 0);

        PolygonSettingActivity setting = Ui.open(Ui.nextStarted(list));
        EditText name = setting.findViewById(ViewIds2.searchInput);
        ListView devices = setting.findViewById(ViewIds2.listView);
        // Waits for both the device adapter and the name field, because the name arrives with the
        // loaded fence and not at creation.
        Ui.waitFor(() -> devices.getAdapter() != null && name.length() > 0);
        assertEquals("公司", name.getText().toString());
    }

    @Test
    public void thePulledDeviceListFollowsTheServerAfterAnEmptyFirstLoad() {
        // Keeps the account's device array as JSON so it can be put back after the empty first
        // load.
        String devices = Ui.server().getJSONArray("devices").toJSONString();
        Ui.server("{\"devices\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolygonSettingActivity.class).putExtra("wlname", "公司");
        PolygonSettingActivity setting = Robolectric.buildActivity(PolygonSettingActivity.class, intent).setup().get();
        ListView list = setting.findViewById(ViewIds2.listView);
        // The cast holds only while the list sits directly inside a SmartRefreshLayout in the
        // layout.
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent();
        // The first load has finished once its latest dialog is no longer showing.
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        Ui.server("{\"devices\":" + devices + "}");
        pull.autoRefresh();
        // Counts laid-out children rather than adapter rows, so the three devices must actually
        // appear on screen after the refresh.
        Ui.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        Ui.server("{\"devices\":[]}");
        pull.autoRefresh();
        Ui.waitFor(() -> !pull.isRefreshing());
        // Forces a layout pass after the refresh ends so the child count reflects the adapter.
        // Zero then means stale rows were cleared, not just left unlaid.
        list.requestLayout();
        list.layout(0, 0, list.getWidth(), list.getHeight());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void leavingTheFenceListWhileItLoadsIsNoCrash() {
        // A fence to load keeps the list's request busy while the activity is being torn down.
        Ui.server(ONE_FENCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolygonListActivity.class).putExtra("lat", "39.908").putExtra("lon", "116.397");
        // Runs create through destroy at once, so the list load is still in flight when the
        // activity dies.
        Robolectric.buildActivity(PolygonListActivity.class, intent).setup().pause().stop().destroy();
        // Idles two seconds of wall-clock time so a late reply can arrive at the destroyed
        // activity; the test passes if nothing throws.
        long end = System.currentTimeMillis() + 2000;
        Ui.waitFor(() -> System.currentTimeMillis() > end);
    }
}
