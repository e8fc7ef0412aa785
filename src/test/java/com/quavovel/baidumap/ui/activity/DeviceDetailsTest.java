/*
 * Tests DetailsActivity and TerTransformActivity against the fake server that Ui resets before
 * each test. Each screen receives the device as a TerminalResultDatas that row(sn) builds from the
 * server record, the same type the lists pass on. Tests that need another device state first edit
 * the record and write the devices back with Ui.server(String), and only then open the screen, so
 * the page loads the changed data. Assertions check both the screen's text and the server record,
 * which device(sn) reads.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** One device's pages: its details (rename, renewal) and its transfer to another account. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsTest {
    /**
     * This is the app's own preference file; it holds the signed-in account vid 4001 and the
     * device count ternumber.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void signedIn() {
        Ui.resetServer();
        // commit() writes synchronously, so the values are in place before any screen reads them.
        prefs.edit().putString("vid", "4001").putString("Scarid", "maptester").putInt("ternumber", 4).commit();
    }

    /**
     * Finds the server record by sn; orElseThrow fails the test if no device has that sn.
     */
    private static JSONObject device(String sn) {
        return Ui.server().getJSONArray("devices").stream().map(o -> (JSONObject) o)
                .filter(d -> sn.equals(d.getString("sn"))).findFirst().orElseThrow();
    }

    /** The device as the lists and the map hold it (a list row: the record and the server's time). */
    private static TerminalResultDatas row(String sn) {
        JSONObject d = device(sn);
        d.put("nowtime", "2025/06/01 09:00:00");
        // The JSON round trip turns the server record plus nowtime into the TerminalResultDatas
        // type that the screens take as an extra.
        return JSON.parseObject(d.toJSONString(), TerminalResultDatas.class);
    }

    private static DetailsActivity details(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("terData", row(sn));
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The text GT02D · 深圳 appearing is taken as the sign that the page has finished loading.
        Ui.waitFor(() -> Ui.text(activity).contains("GT02D · 深圳"));
        return activity;
    }

    private static void rename(DetailsActivity activity, String name) {
        activity.findViewById(ViewIds2.detailPageRow1).performClick();
        // The rename dialog is found by the /32字符 text it shows.
        Dialog edit = Ui.dialogShowing("/32字符");
        ((EditText) edit.findViewById(ViewIds.et_input)).setText(name);
        edit.findViewById(ViewIds.ll_confirm).performClick();
    }

    @Test
    public void showsTheDeviceAndRenamesIt() {
        DetailsActivity activity = details("860000000000011");
        String page = Ui.text(activity);
        assertTrue(page, page.contains("蓝色小车") && page.contains("860000000000011") && page.contains("2027/12/31"));

        rename(activity, "蓝色轿车");
        TextView name = activity.findViewById(ViewIds2.detailPageLabel3);
        // The new name shows on the page only after the server answers, so the test waits before
        // checking the server record.
        Ui.waitFor(() -> "蓝色轿车".equals(name.getText().toString()));
        assertEquals("蓝色轿车", device("860000000000011").getString("tname"));

        // 红色货车 is already the name of device 860000000000022 (row 0 in the list tests), so the
        // server refuses it and the stored name stays 蓝色轿车.
        rename(activity, "红色货车");
        Ui.dialogShowing("设备名称重复");
        assertEquals("蓝色轿车", device("860000000000011").getString("tname"));
    }

    @Test
    public void platformRenewalOpensThePaymentPage() {
        DetailsActivity activity = details("860000000000011");
        activity.findViewById(ViewIds2.detailPageLabel12).performClick();
        // shadowOf returns the intent the page started; its extras carry the device's sn, tid 4101
        // and the platform end time.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayPlatformActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("860000000000011", pay.getStringExtra("sn"));
        assertEquals("4101", pay.getStringExtra("tid"));
        assertEquals("2027/12/31 23:59:59", pay.getStringExtra("endtime"));
        // platform renewal, as the device list sends it (flag false is the card renewal)
        assertTrue(pay.getBooleanExtra("flag", false));
    }

    @Test
    public void aWholeFeeDeviceShowsItsEndDateWithoutTheCardRows() {
        // simbs -1: paid as a whole (no card to renew); the platform end date stays in view
        JSONArray devices = Ui.server().getJSONArray("devices");
        devices.stream().map(o -> (JSONObject) o).filter(d -> "860000000000011".equals(d.getString("sn")))
                .forEach(d -> d.put("simbs", "-1"));
        // The edited devices array replaces the server's device list before the page opens, so the
        // page loads simbs -1.
        Ui.server("{\"devices\":" + devices.toJSONString() + "}");
        DetailsActivity activity = details("860000000000011");
        // The end-date label appears after loading; the card rows, such as SIM卡密码, must not be
        // shown.
        Ui.waitFor(() -> Ui.text(activity).contains("到期时间至:"));
        String page = Ui.text(activity);
        assertTrue(page, page.contains("2027/12/31") && !page.contains("SIM卡密码"));
    }

    @Test
    public void aCardWithoutAnExpiryDateStillShowsTheDevice() {
        // a numeric card number whose expiry (autotime) the platform has not recorded
        JSONArray devices = Ui.server().getJSONArray("devices");
        devices.stream().map(o -> (JSONObject) o).filter(d -> "860000000000011".equals(d.getString("sn")))
                .forEach(d -> d.put("autotime", ""));
        // With autotime empty, the page still shows the card number 1440000000011 and the platform
        // date 2027/12/31.
        Ui.server("{\"devices\":" + devices.toJSONString() + "}");
        DetailsActivity activity = details("860000000000011");
        String page = Ui.text(activity);
        assertTrue(page, page.contains("1440000000011") && page.contains("2027/12/31"));
    }

    @Test
    public void transferHandsTheDeviceToAnotherAccount() {
        // The transfer screen takes the device under the extra key terdata, with a lowercase d,
        // while the details page uses terData.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerTransformActivity.class)
                .putExtra("terdata", row("860000000000033"));
        TerTransformActivity activity = Robolectric.buildActivity(TerTransformActivity.class, intent).setup().get();
        assertTrue(Ui.text(activity).contains("绿色电动车"));

        EditText to = activity.findViewById(ViewIds2.detailInput);
        to.setText("nobody");
        activity.findViewById(ViewIds2.labelText).performClick();
        // An unknown account is refused with a dialog, which is dismissed so the second attempt
        // starts with no dialog open.
        Ui.dialogShowing("该账号不存在").dismiss();

        to.setText("receiver");
        activity.findViewById(ViewIds2.labelText).performClick();
        Ui.dialogShowing("设备转移成功").findViewById(ViewIds2.tipConfirm).performClick();
        // The device moves to the receiver's vid 4002; the screen returns result code 1 with
        // isChanged true, and the stored device count drops from 4 to 3.
        assertEquals("4002", device("860000000000033").getString("vid"));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isChanged", false));
        assertEquals(3, prefs.getInt("ternumber", 0));
        assertTrue(activity.isFinishing());
    }
}
