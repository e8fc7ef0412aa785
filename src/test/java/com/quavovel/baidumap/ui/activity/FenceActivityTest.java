/*
 * Tests FenceActivity, the circular fence editor. One test reaches it through the command screen's
 * fence switch and follows the radius and alarm type through to the server's fence records and the
 * result handed back. The other starts it directly with a position and no saved fence. In both
 * tests the seek bar drives the radius label title1, which starts at 300米.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import app.res.ViewIds2;
import testing.Ui;

/** The circular fence screen as the command screen's fence switch opens it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FenceActivityTest {
    @Before
    public void signedIn() {
        // Uses the command screen tests' sign-in and server setup, because the fence is opened
        // from that screen.
        new AnotherOrderActivityTest().signedIn();
    }

    @Test
    public void radiusAndAlarmTypeAreSavedAndTheRadiusReturned() {
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(AnotherOrderActivityTest.CAR);
        // Sliding the fence switch on starts FenceActivity, and the intent it started is then
        // built into the activity.
        AnotherOrderActivityTest.slide(screen.findViewById(ViewIds2.fenceSwitch), true);
        Intent opened = Ui.nextStarted(screen);
        FenceActivity fence = Robolectric.buildActivity(FenceActivity.class, opened).setup().get();
        SeekBar seek = fence.findViewById(R.id.zoom_seek_bar);
        Ui.waitFor(() -> "300米".equals(((android.widget.TextView) fence.findViewById(R.id.title1)).getText().toString()));
        // The shown values fit radius = 300 + progress: 200 gives 500米 here, and 100 gives 400米 in
        // the next test.
        seek.setProgress(200);
        Ui.waitFor(() -> "500米".equals(((android.widget.TextView) fence.findViewById(R.id.title1)).getText().toString()));
        fence.findViewById(R.id.title).performClick();
        android.app.Dialog type = Ui.dialogShowing("选择围栏报警类型");
        ((CheckBox) type.findViewById(R.id.cb_fence_alarm_1)).setChecked(true);
        // With cb_fence_alarm_1 checked and the type confirmed, the stored fence gets typ "3",
        // which the last assertion checks.
        type.findViewById(R.id.btn_sure).performClick();
        Ui.dialogShowing("围栏设置成功!").findViewById(R.id.tipConfirm).performClick();

        // The screen returns result code 1 with the radius as the string extra rad.
        assertEquals(1, Shadows.shadowOf(fence).getResultCode());
        assertEquals("500", Shadows.shadowOf(fence).getResultIntent().getStringExtra("rad"));
        // The save is read at index 1 of the car's fences command list.
        JSONObject saved = AnotherOrderActivityTest.commands(AnotherOrderActivityTest.CAR, "fences").getJSONObject(1);
        assertEquals("500", saved.getString("rad"));
        JSONObject stored = Ui.server().getJSONArray("fences").getJSONObject(0);
        assertEquals("3", stored.getString("typ"));
    }

    @Test
    public void aDeviceWithoutAFenceGetsOneAroundTheCarThatTheSeekBarResizes() {
        // The current and old positions are the same point, and the screen draws a new fence there
        // for a device that has none.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FenceActivity.class)
                .putExtra("sn", AnotherOrderActivityTest.CAR).putExtra("tid", "50001").putExtra("lat", "39.908")
                .putExtra("lon", "116.397").putExtra("oldlat", "39.908").putExtra("oldlon", "116.397");
        FenceActivity fence = Robolectric.buildActivity(FenceActivity.class, intent).setup().get();
        android.widget.TextView radius = fence.findViewById(R.id.title1);
        Ui.waitFor(() -> "300米".equals(radius.getText().toString()));
        ((SeekBar) fence.findViewById(R.id.zoom_seek_bar)).setProgress(100);
        // There is no wait here because the label changes as soon as the progress is set.
        assertEquals("400米", radius.getText().toString());
    }
}
