/*
 * Tests the two device list screens: TerList2Activity, a ViewPager of two fragment pages (all
 * devices and followed devices), and TerListActivity, an expandable list of the account's groups.
 * Rows are built straight from the adapters with row(). Taps on a row, or on a view inside it,
 * drive follow, opening on the map, renewal and activation, and the tests check these through the
 * next started intent and the fake server's device records. Two tests leave a screen while a
 * server request is still pending and pass if the late answer causes no crash or still produces
 * its toast.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** The device lists: the tabbed list (all / followed), follow and unfollow, the grouped list, open on the map. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void signedIn() {
        Ui.resetServer();
        // Sets the signed-in state (account vid 4001, isvar 0 and a device count of 4) and commits
        // it before any screen starts.
        prefs.edit().putString("vid", "4001").putString("isvar", "0").putInt("ternumber", 4).commit();
    }

    /** The list of the pager's page (0 all devices, 1 the followed ones). */
    private static ListView list(TerList2Activity activity, int page) {
        ViewPager pager = activity.findViewById(ViewIds2.viewPager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // The list lives in the fragment's own view under terminalList, so the fragment must
        // already have a view when this runs.
        return fragment.getView().findViewById(ViewIds2.terminalList);
    }

    private static JSONObject device(String sn) {
        return Ui.server().getJSONArray("devices").stream().map(o -> (JSONObject) o)
                .filter(d -> sn.equals(d.getString("sn"))).findFirst().orElseThrow();
    }

    private static View row(ListView list, int position) {
        // Each call builds a new row view from the adapter with no view to recycle; the tests then
        // click views inside it.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void followingFromAllDevicesAddsItToTheFollowedTabAndOpensOnTheMap() {
        // The list is opened with loadType "2"; in that case a row tap below starts MainActivity
        // and finishes the list.
        Intent fromMap = new Intent(RuntimeEnvironment.getApplication(), TerList2Activity.class).putExtra("loadType", "2");
        TerList2Activity activity = Robolectric.buildActivity(TerList2Activity.class, fromMap).setup().get();
        ListView all = list(activity, 0);
        ListView followed = list(activity, 1);
        // Four devices in all and one already followed; both counts must be loaded before any row
        // is used.
        Ui.waitFor(() -> all.getAdapter().getCount() == 4 && followed.getAdapter().getCount() == 1);
        assertTrue(Ui.text(activity).contains("关注"));

        // rows are in name order: 红色货车, 绿色电动车, 蓝色小车, 过期设备
        assertTrue(Ui.text(row(all, 0)).contains("红色货车"));
        // Tapping the follow view of row 0 (sn 860000000000022) sets its focus to "1" on the
        // server and takes the followed tab from 1 row to 2.
        row(all, 0).findViewById(ViewIds2.childFocus).performClick();
        Ui.waitFor(() -> followed.getAdapter().getCount() == 2);
        assertEquals("1", device("860000000000022").getString("focus"));

        // An item click at position 0 sends that device to the map, with sn, model ET08 and tertag
        // 1 in the intent.
        all.performItemClick(row(all, 0), 0, 0);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("860000000000022", map.getStringExtra("sn"));
        assertEquals("ET08", map.getStringExtra("model"));
        assertEquals(1, map.getIntExtra("tertag", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheListWhileTheFollowedDevicesReloadIsNoCrash() {
        // The ActivityController is kept so the screen can be taken through pause, stop and
        // destroy later.
        var screen = Robolectric.buildActivity(TerList2Activity.class).setup();
        ListView followed = list(screen.get(), 1);
        Ui.waitFor(() -> followed.getAdapter().getCount() == 1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) followed.getParent()).autoRefresh();
        // The autoRefresh above starts a reload of the followed list through its
        // SmartRefreshLayout parent, and that reload is still pending when the screen is destroyed
        // here.
        screen.pause().stop().destroy();
        // The deadline is fixed before waiting, so the test waits two seconds of wall time for the
        // reload's answer to arrive after destroy; it passes if nothing throws.
        long end = System.currentTimeMillis() + 2000;
        Ui.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void anExpiredDeviceOffersRenewalInsteadOfTheMap() {
        TerList2Activity activity = Robolectric.buildActivity(TerList2Activity.class).setup().get();
        ListView all = list(activity, 0);
        Ui.waitFor(() -> all.getAdapter().getCount() == 4);
        // Row 3 is 过期设备 (sn 860000000000044), the last one in name order.
        all.performItemClick(row(all, 3), 3, 3);
        // Confirming the expiry dialog leads to PayPlatformActivity with flag true, the platform
        // renewal.
        Ui.dialogShowing("平台已经过期").findViewById(ViewIds2.confirm_tv).performClick();
        Intent pay = Ui.nextStarted(activity);
        assertEquals(PayPlatformActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("860000000000044", pay.getStringExtra("sn"));
        assertEquals("4104", pay.getStringExtra("tid"));
        assertTrue(pay.getBooleanExtra("flag", false));
    }

    @Test
    public void anExpiredDeviceWithACardInUseOffersActivation() {
        JSONArray devices = Ui.server().getJSONArray("devices");
        // Setting simbs to 5 on the expired device changes what a tap offers: an activation dialog
        // instead of platform renewal.
        devices.stream().map(o -> (JSONObject) o).filter(d -> "860000000000044".equals(d.getString("sn")))
                .forEach(d -> d.put("simbs", "5"));
        Ui.server("{\"devices\":" + devices.toJSONString() + "}");
        TerList2Activity activity = Robolectric.buildActivity(TerList2Activity.class).setup().get();
        ListView all = list(activity, 0);
        Ui.waitFor(() -> all.getAdapter().getCount() == 4);
        all.performItemClick(row(all, 3), 3, 3);
        Ui.dialogShowing("确认激活").findViewById(ViewIds2.active_tv).performClick();
        Intent pay = Ui.nextStarted(activity);
        assertEquals(PayActivationActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("860000000000044", pay.getStringExtra("sn"));
        // Here flag is the string "1" rather than the boolean that PayPlatformActivity gets, and
        // simbs is passed on as the server holds it.
        assertEquals("1", pay.getStringExtra("flag"));
        assertEquals("5", pay.getStringExtra("simbs"));
    }

    @Test
    public void groupedListOpensTheDeviceOnTheMapAndSavesItAsTheCentre() {
        TerListActivity activity = Robolectric.buildActivity(TerListActivity.class).setup().get();
        ExpandableListView groups = activity.findViewById(ViewIds2.expandableList);
        // The adapter is only set once the groups load; the null check keeps the wait from failing
        // before then.
        Ui.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        // the group "车队" holds 绿色电动车; the groups come in no fixed order
        View child = null;
        // Looks at the first child of each of the two groups, keeps the one showing 绿色电动车, and
        // stops once it is found.
        for (int g = 0; g < 2 && child == null; g++) {
            View first = groups.getExpandableListAdapter().getChildView(g, 0, false, null, groups);
            child = Ui.text(first).contains("绿色电动车") ? first : null;
        }
        child.findViewById(ViewIds2.contentLayout).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        // tid 4103 belongs to 绿色电动车, which the transfer test shows as sn 860000000000033, the
        // value saved below.
        assertEquals("4103", map.getStringExtra("tid"));
        // the saved centre holds an sn, as the add screen and the map read it
        assertEquals("860000000000033", prefs.getString("centercar4001", ""));
    }

    @Test
    public void aGroupCreatedJustBeforeTheListIsLeftIsStillAnswered() {
        ActivityController<TerListActivity> controller = Robolectric.buildActivity(TerListActivity.class).setup();
        TerListActivity activity = controller.get();
        ExpandableListView groups = activity.findViewById(ViewIds2.expandableList);
        Ui.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        // addGroupLayout opens a dialog for the group name, taken here as the latest dialog shown.
        activity.findViewById(ViewIds.addGroupLayout).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(ViewIds.dialogEdit)).setText("新分组");
        add.findViewById(ViewIds.dialogOk).performClick();
        // the user leaves the list before the server answers
        controller.pause().stop().destroy();
        // The toast is read after destroy, so the wait shows that the server's answer is still
        // handled once the screen is gone.
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null && Ui.text(ShadowToast.getLatestToast().getView()).contains("创建成功"));
    }
}
