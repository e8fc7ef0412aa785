package com.quavovel.baidumap.main;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.common.AppUtils;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import testing.Ui;

/** What the older family's tests share: signing in through its splash and opening a screen with an intent. */
final class Old {
    private Old() {
    }

    /** Opens the sign-in splash with the credentials its opener passes (the password as upper-case MD5) and returns the screen it starts. */
    static Intent signIn(String user, String password) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("UserData", user)
                .putExtra("PwdData", AppUtils.MD5(password).toUpperCase());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return Ui.nextStarted(splash);
    }

    /** Changes fields of one device of the stand-in server (by sn), e.g. "alarm", "超速报警". */
    static void device(String sn, String... fieldsAndValues) {
        JSONArray devices = Ui.server().getJSONArray("devices");
        for (Object o : devices) {
            JSONObject d = (JSONObject) o;
            if (sn.equals(d.getString("sn"))) {
                for (int i = 0; i < fieldsAndValues.length; i += 2) {
                    d.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
                }
            }
        }
        JSONObject change = new JSONObject();
        change.put("devices", devices);
        Ui.server(change.toJSONString());
    }

    /** The device of the stand-in server with that sn. */
    static JSONObject device(String sn) {
        for (Object o : Ui.server().getJSONArray("devices")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no device " + sn);
    }

    /** The date that the custom range dialogs start from: three days ago, as yyyy-MM-dd. */
    static String threeDaysAgo() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }
}
