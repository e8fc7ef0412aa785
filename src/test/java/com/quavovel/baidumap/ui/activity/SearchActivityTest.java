/*
 * Robolectric tests for SearchActivity, started the way the map starts it with focustag 0.
 * Searches are submitted through the IME search action, and the results list is read through its
 * adapter. The tests check the result rows, the follow toggle's effect on the server and on the
 * activity result, and the intent that opens the map. They also check the history tags kept in the
 * "CarGps" preferences under "Term_search_" plus the account's vid.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.res.ViewIds2;
import testing.Ui;

/** Search by name or IMEI: results, follow, history tags, open on the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Shared with the activity. The history key "Term_search_4001" is built from the vid seeded in
     * setup.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void signedIn() {
        Ui.resetServer();
        // Resets the server, signs in as vid 4001 and starts each test with an empty search
        // history.
        prefs.edit().putString("vid", "4001").putString("isvar", "0").putInt("ternumber", 4)
                .putString("Term_search_4001", "").commit();
    }

    private static SearchActivity open() {
        Intent fromMap = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("focustag", 0);
        return Robolectric.buildActivity(SearchActivity.class, fromMap).setup().get();
    }

    private static ListView search(SearchActivity activity, String keyword) {
        EditText field = activity.findViewById(ViewIds2.searchText);
        field.setText(keyword);
        // Firing IME_ACTION_SEARCH runs the search the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = activity.findViewById(ViewIds2.refreshList);
        // Blocks until at least one row appears, so this helper suits only keywords that match
        // some device.
        Ui.waitFor(() -> results.getAdapter().getCount() > 0);
        return results;
    }

    @Test
    public void findsByNameUnfollowsAndOpensTheDeviceOnTheMap() {
        SearchActivity activity = open();
        ListView results = search(activity, "小车");
        assertTrue(Ui.text(activity).contains("共找到1台相关设备"));
        View row = results.getAdapter().getView(0, null, results);
        assertTrue(Ui.text(row).contains("深南大道1号"));

        // Toggling follow on a followed device sets its server "focus" to "0". It also sets result
        // code 1 with isChanged true, so the opener knows to refresh.
        row.findViewById(ViewIds2.childFocus).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Ui.waitFor(() -> shadow.getResultCode() == 1);
        assertEquals("0", device("860000000000011").getString("focus"));
        assertTrue(shadow.getResultIntent().getBooleanExtra("isChanged", false));

        // Tapping the title starts MainActivity for that device's sn with tertag 2. It also
        // records the history tags checked below.
        row.findViewById(ViewIds2.childTitle).performClick();
        Intent map = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("860000000000011", map.getStringExtra("sn"));
        assertEquals(2, map.getIntExtra("tertag", 0));
        // the keyword and the opened device's name are kept as history tags
        assertEquals("蓝色小车,小车", prefs.getString("Term_search_4001", ""));
    }

    @Test
    public void historyTagSearchesAgainAndAnIMEIFindsItsDevice() {
        // A single stored tag is shown as the first child of the tag layout.
        prefs.edit().putString("Term_search_4001", "000033").commit();
        SearchActivity activity = open();
        assertTrue(Ui.text(activity).contains("000033"));
        View tag = ((android.view.ViewGroup) activity.findViewById(ViewIds2.tagLayout)).getChildAt(0);
        // Clicking a tag reruns the search with its text. Here an IMEI fragment finds exactly one
        // device.
        tag.performClick();
        ListView results = activity.findViewById(ViewIds2.refreshList);
        Ui.waitFor(() -> results.getAdapter().getCount() == 1);
        assertTrue(Ui.text(results.getAdapter().getView(0, null, results)).contains("绿色电动车"));
    }

    @Test
    public void aDeviceThatIsNotFollowedOpensOnTheMap() {
        SearchActivity activity = open();
        ListView results = search(activity, "红色货车");
        results.getAdapter().getView(0, null, results).findViewById(ViewIds2.childTitle).performClick();
        // The started intent is actually opened, and the device name must appear in the map's drag
        // panel, not only in the intent.
        MainActivity map = Ui.open(shadowOf(activity).getNextStartedActivity());
        Ui.waitFor(() -> Ui.text(map.findViewById(ViewIds2.dragView)).contains("红色货车"));
    }

    /**
     * Fails the test through orElseThrow when no device has the given sn.
     */
    private static JSONObject device(String sn) {
        return Ui.server().getJSONArray("devices").stream().map(o -> (JSONObject) o)
                .filter(d -> sn.equals(d.getString("sn"))).findFirst().orElseThrow();
    }
}
