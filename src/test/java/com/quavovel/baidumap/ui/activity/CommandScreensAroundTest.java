/*
 * Drives the screens reached from the device command screen and checks what the fake server
 * recorded. Each test opens AnotherOrderActivity for a test device through
 * AnotherOrderActivityTest helpers and taps a row. It then takes the intent that screen started
 * with Ui.nextStarted and builds that activity from it, because Robolectric records started
 * activities without launching them. Assertions read sent commands through commands(sn, key) and
 * device fields through device(sn). With the car's model set to A16R, the work-mode row opens
 * WorkModelActivity, while the pet device's row opens GT03DLSWorkActivity.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.workcmd.GT03DLSWorkActivity;
import com.quavovel.baidumap.ui.activity.workcmd.WorkModelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** The screens the command screen opens: vibration alarm, a model's work modes, the WeChat agreement. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommandScreensAroundTest {
    @Before
    public void signedIn() {
        // Reuses the sign-in setup of AnotherOrderActivityTest, so the server data and preferences
        // match the helpers called below.
        new AnotherOrderActivityTest().signedIn();
    }

    @Test
    public void vibrationAlarmModeIsSentThenConfirmedByTheDevice() {
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(AnotherOrderActivityTest.CAR);
        screen.findViewById(ViewIds2.alarmLayout2).performClick();
        ShakeAlarmActivity shake = Robolectric.buildActivity(ShakeAlarmActivity.class, Ui.nextStarted(screen)).setup().get();
        shake.findViewById(ViewIds2.rowThree).performClick();
        shake.findViewById(ViewIds2.labelThree).performClick();
        // The device's confirmation appears as this dialog; after it, the server holds one commZD
        // entry of type BZ and the device's zdmode has changed.
        Ui.dialogShowing("命令设置成功!");
        assertEquals("BZ", AnotherOrderActivityTest.commands(AnotherOrderActivityTest.CAR, "commZD").getJSONObject(0).getString("type"));
        assertEquals("BZKQ", AnotherOrderActivityTest.device(AnotherOrderActivityTest.CAR).getString("zdmode"));
    }

    @Test
    public void petTrackerWorkModeIsSentFromItsOwnScreen() {
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(AnotherOrderActivityTest.PET);
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        GT03DLSWorkActivity work = Robolectric.buildActivity(GT03DLSWorkActivity.class, Ui.nextStarted(screen)).setup().get();
        work.findViewById(ViewIds2.layoutOne).performClick();
        work.findViewById(ViewIds2.textTwo).performClick();
        // The command is sent asynchronously, so the test waits until the commGZ list has an entry
        // before reading it.
        Ui.waitFor(() -> !AnotherOrderActivityTest.commands(AnotherOrderActivityTest.PET, "commGZ").isEmpty());
        JSONObject gz = AnotherOrderActivityTest.commands(AnotherOrderActivityTest.PET, "commGZ").getJSONObject(0);
        assertEquals("2", gz.getString("mode"));
        assertEquals("2", AnotherOrderActivityTest.device(AnotherOrderActivityTest.PET).getString("commstate"));
    }

    @Test
    public void aWeeklyWorkModeShowsOnTheCommandScreenAndReopensItsScreen() {
        String car = AnotherOrderActivityTest.CAR;
        AnotherOrderActivityTest.setDevice(car, "model", "A16R");
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(car);
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        WorkModelActivity work = Robolectric.buildActivity(WorkModelActivity.class, Ui.nextStarted(screen)).setup().get();
        work.findViewById(ViewIds2.refreshMapRadio1).performClick();
        // The weekly radio button opens a day picker, taken here as the latest dialog shown.
        Dialog week = ShadowDialog.getLatestDialog();
        ((CheckBox) week.findViewById(R.id.week_one_cb)).setChecked(true);
        ((CheckBox) week.findViewById(R.id.week_three_cb)).setChecked(true);
        week.findViewById(R.id.btn_ensure).performClick();
        work.findViewById(ViewIds2.halfMapRadio).performClick();
        // Switching mode asks for confirmation; once the command is accepted the screen finishes,
        // and the wait below relies on that.
        Ui.dialogShowing("模式切换").findViewById(ViewIds2.tipConfirm).performClick();
        Ui.waitFor(work::isFinishing);

        // A fresh command screen reads the saved mode back: days one and three with no time set
        // give the label 星期模式\n(周13 09:00).
        AnotherOrderActivity again = AnotherOrderActivityTest.open(car);
        assertEquals("星期模式\n(周13 09:00)", ((TextView) again.findViewById(ViewIds2.workModeText)).getText().toString());
        again.findViewById(ViewIds2.alarmLayout3).performClick();
        // The test passes as long as WorkModelActivity can still be built from this intent once
        // the weekly mode is saved.
        Robolectric.buildActivity(WorkModelActivity.class, Ui.nextStarted(again)).setup();
    }

    @Test
    public void aWeeklyModeGivenAnotherDayKeepsItsWakeTime() {
        String car = AnotherOrderActivityTest.CAR;
        AnotherOrderActivityTest.setDevice(car, "model", "A16R");
        // commstate 3 together with gztime03ddj "13 10:30" is the saved weekly setting that the
        // picker starts from.
        AnotherOrderActivityTest.setDevice(car, "commstate", "3");
        AnotherOrderActivityTest.setDevice(car, "gztime03ddj", "13 10:30");
        AnotherOrderActivity screen = AnotherOrderActivityTest.open(car);
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        WorkModelActivity work = Robolectric.buildActivity(WorkModelActivity.class, Ui.nextStarted(screen)).setup().get();
        work.findViewById(ViewIds2.refreshMapRadio1).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        ((CheckBox) week.findViewById(R.id.week_five_cb)).setChecked(true);
        week.findViewById(R.id.btn_ensure).performClick();
        work.findViewById(ViewIds2.halfMapRadio).performClick();
        Ui.dialogShowing("模式切换").findViewById(ViewIds2.tipConfirm).performClick();
        Ui.waitFor(work::isFinishing);
        // Ticking day five on top of the saved days gives other "135", and the saved 10:30 is kept
        // as time "1030" instead of the 09:00 seen when no time was stored.
        JSONObject gz = AnotherOrderActivityTest.commands(car, "commGZ").getJSONObject(0);
        assertEquals("135", gz.getString("other"));
        assertEquals("1030", gz.getString("time"));
    }

    @Test
    public void wechatAgreementOpensTheWechatChannel() {
        // The agreement page is built directly rather than from the command screen, with isHasBtn
        // set and the car's sn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxAgreement.class)
                .putExtra("isHasBtn", true).putExtra("sn", AnotherOrderActivityTest.CAR);
        WxAgreement page = Robolectric.buildActivity(WxAgreement.class, intent).setup().get();
        page.findViewById(ViewIds.wx_agree_button).performClick();
        // Agreeing makes the server's pushopen for the device include WX, and after that the page
        // starts an intent for the com.tencent.mm package.
        Ui.waitFor(() -> AnotherOrderActivityTest.device(AnotherOrderActivityTest.CAR).getString("pushopen").contains("WX"));
        assertEquals("com.tencent.mm", Ui.nextStarted(page).getComponent().getPackageName());
    }
}
