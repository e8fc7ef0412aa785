/*
 * Robolectric tests of adding a device. Before each test the fake server is reset and the CarGps
 * preferences are seeded with vid 4001 and a device count of 4. The screen is built as the device
 * list opens it, and the tests fill fields by id and then click the submit label. Outcomes are
 * read from the next started activity, from the preferences and from the server's devices array.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds2;
import testing.Ui;

/** Add a device by typed or scanned IMEI, with name suggestions, then the map. */
@RunWith(RobolectricTestRunner.class)
public class AddTerActivityTest {
    /**
     * The same preference store the app reads. Tests write sign-in values into it and read back
     * the device count and the centered device.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void signedIn() {
        Ui.resetServer();
        // commit writes synchronously, so vid and ternumber are in place before the activity is
        // built.
        prefs.edit().putString("vid", "4001").putInt("ternumber", 4).commit();
    }

    /** As the device list opens it: loadType is the sign-in's type ("2": 100 devices or fewer). */
    private static AddTerActivity open() {
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), AddTerActivity.class).putExtra("loadType", "2");
        // setup drives the activity through create, start and resume, so the form is ready for
        // typing when it is returned.
        return Robolectric.buildActivity(AddTerActivity.class, fromList).setup().get();
    }

    /**
     * setText bypasses the keyboard, but text watchers on the field still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void typedImeiIsBoundAndTheMapOpensOnIt() {
        AddTerActivity activity = open();
        // As the assertions below show, secondInputField holds the IMEI and inputField holds the
        // device name.
        type(activity, ViewIds2.secondInputField, "860000000000099");
        type(activity, ViewIds2.inputField, "新车");
        activity.findViewById(ViewIds2.labelText).performClick();
        // The success dialog's enter button is what starts the map, so the started intent is read
        // only after this click.
        Ui.dialogShowing("添加成功").findViewById(ViewIds2.enterButton).performClick();

        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("860000000000099", map.getStringExtra("sn"));
        // 100 devices or fewer: tertag 4, as the lists send it
        assertEquals(4, map.getIntExtra("tertag", 0));
        assertTrue(map.getBooleanExtra("startTag", false));
        // Binding raises the stored count from 4 to 5. It also stores the IMEI under centercar
        // plus the vid, here centercar4001.
        assertEquals(5, prefs.getInt("ternumber", 0));
        assertEquals("860000000000099", prefs.getString("centercar4001", ""));
        // Finds the new IMEI among the server's devices; orElseThrow fails the test if the device
        // was never bound.
        JSONObject bound = Ui.server().getJSONArray("devices").stream().map(o -> (JSONObject) o)
                .filter(d -> "860000000000099".equals(d.getString("sn"))).findFirst().orElseThrow();
        assertEquals("4001", bound.getString("vid"));
        assertEquals("新车", bound.getString("tname"));
    }

    @Test
    public void aTakenNameOffersSuggestionsAndABoundImeiLeadsToTheDevice() {
        AddTerActivity activity = open();
        type(activity, ViewIds2.secondInputField, "860000000000011");
        type(activity, ViewIds2.inputField, "蓝色小车");
        activity.findViewById(ViewIds2.labelText).performClick();
        TextView second = activity.findViewById(ViewIds2.labelTwo);
        // Suggestions come back from the server, so the second label is polled until it is shown
        // with text. Its text carries a "2. " prefix, and clicking it copies only the bare name
        // into inputField.
        Ui.waitFor(() -> second.isShown() && second.getText().length() > 0);
        assertEquals("2. 蓝色小车2", second.getText().toString());
        second.performClick();
        assertEquals("蓝色小车2", ((EditText) activity.findViewById(ViewIds2.inputField)).getText().toString());

        // the IMEI is already on this account: the prompt opens it on the map, as a followed device
        activity.findViewById(ViewIds2.labelText).performClick();
        Ui.dialogShowing("设备已被绑定").findViewById(ViewIds2.tipEnter).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("860000000000011", map.getStringExtra("sn"));
        // tertag is 1 here, against 4 for a freshly bound device, so the map learns which way it
        // was reached.
        assertEquals(1, map.getIntExtra("tertag", 0));
    }

    @Test
    public void scannedCodeFillsTheImeiAndAName() {
        AddTerActivity activity = open();
        activity.findViewById(ViewIds2.iconLeft).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        // the camera is the device: a scan reaches the form as the scan screen's result
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "860000000000088"));

        // The scan result is handled asynchronously, so the IMEI field is polled before it is
        // read. For IMEI 860000000000088 the name comes out as A followed by its last eight
        // digits, A00000088.
        EditText imei = activity.findViewById(ViewIds2.secondInputField);
        Ui.waitFor(() -> imei.getText().length() > 0);
        assertEquals("860000000000088", imei.getText().toString());
        assertEquals("A00000088", ((EditText) activity.findViewById(ViewIds2.inputField)).getText().toString());
    }
}
