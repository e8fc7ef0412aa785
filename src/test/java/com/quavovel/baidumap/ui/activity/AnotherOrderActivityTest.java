package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.SlipButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds2;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AnotherOrderActivityTest {
    static final String CAR = "868120300005001";

    @Before
    public void signedIn() {
        Ui.resetServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE).edit()
                .putString("vid", "5001").putString("loginname", "wangwu").putString("usertel", "13900139005")
                .putString("hiddenpwd", "123456").putString("isvar", "0").putString("limit", "0").putString("wxbd", "0").commit();
    }

    /** The command screen as ChooseAreaActivity and the device screens open it, once its settings have loaded. */
    static AnotherOrderActivity open(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherOrderActivity.class).putExtra("carsn", sn);
        AnotherOrderActivity screen = Robolectric.buildActivity(AnotherOrderActivity.class, intent).setup().get();
        Ui.waitFor(() -> Ui.text(screen).contains(deviceName(sn)));
        return screen;
    }

    static String deviceName(String sn) {
        for (Object o : Ui.server().getJSONArray("devices")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return ((JSONObject) o).getString("tname");
            }
        }
        throw new AssertionError(sn);
    }

    /** Slides a switch on or off as a finger would. */
    static void slide(SlipButton button, boolean on) {
        float x = on ? button.getWidth() - 1 : 1;
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, on ? 1 : button.getWidth() - 1, 1, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The commands the server received for a device and path, oldest first. */
    static JSONArray commands(String sn, String path) {
        JSONArray found = new JSONArray();
        for (Object o : Ui.server().getJSONArray("commands")) {
            JSONObject c = (JSONObject) o;
            if (sn.equals(c.getString("sn")) && path.equals(c.getString("path"))) {
                found.add(c.getJSONObject("params"));
            }
        }
        return found;
    }

    static JSONObject device(String sn) {
        for (Object o : Ui.server().getJSONArray("devices")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(sn);
    }

    @Test
    public void armingSendsTheArmCommand() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.armSwitch), true);
        Ui.dialogShowing("命令下发成功!");
        assertEquals("KQ", commands(CAR, "commDM").getJSONObject(0).getString("types"));
        assertEquals("1", device(CAR).getString("armed"));
    }
}
