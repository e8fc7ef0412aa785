/*
 * Robolectric tests of the device command screen, run against the fake server in testing.Ui. Each
 * test resets the server, seeds sign-in values in CarGps, and opens the screen for one of three
 * seed devices through the carsn extra, waiting until the device's name shows. It then slides
 * switches, clicks rows and answers dialogs. Results are checked in the server's command log,
 * filtered by device and path, and in device records, which tests can also rewrite through
 * setDevice. Follow-on screens are built from the intents the screen starts, and their results are
 * handed back with receiveResult.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.service.OrderService;
import com.quavovel.baidumap.ui.view.SlipButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import app.res.ViewIds;
import app.res.ViewIds2;
import testing.Ui;

/** The command screen's jobs. Its HTTPS paths need the JDK's TLS: Robolectric's default Conscrypt provider hangs here. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnotherOrderActivityTest {
    /**
     * Serials of seed devices on the fake server, which the screen treats differently. CAR has oil
     * cut, fences and a realtime or hourly work mode. STANDBY_YEARS has weekday work modes, an SOS
     * row and recordings. PET opens its own work screen and has its commands kept until it wakes.
     */
    static final String CAR = "868120300005001";
    static final String STANDBY_YEARS = "868120300005002";
    static final String PET = "868120300005003";

    @Before
    public void signedIn() {
        Ui.resetServer();
        // hiddenpwd is what the oil-cut dialog checks: 123456 passes and 000000 is refused.
        // usertel becomes the default alarm number. limit 0 is the full-rights case, while one
        // test sets it to 1 for a sub-account. wxbd 0 means no bound account, which the wx test
        // relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE).edit()
                .putString("vid", "5001").putString("loginname", "wangwu").putString("usertel", "13900139005")
                .putString("hiddenpwd", "123456").putString("isvar", "0").putString("limit", "0").putString("wxbd", "0").commit();
    }

    /** The command screen as ChooseAreaActivity and the device screens open it, once its settings have loaded. */
    static AnotherOrderActivity open(String sn) {
        // Uses the same carsn extra that the other screens put on their intents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherOrderActivity.class).putExtra("carsn", sn);
        AnotherOrderActivity screen = Robolectric.buildActivity(AnotherOrderActivity.class, intent).setup().get();
        // The device name appears only after the settings arrive from the server. Waiting for it
        // keeps tests from acting on the screen's defaults, and for an unknown serial deviceName
        // fails first.
        Ui.waitFor(() -> Ui.text(screen).contains(deviceName(sn)));
        return screen;
    }

    /**
     * Looks the name up in the server's devices by serial. An unknown serial throws an
     * AssertionError carrying the serial.
     */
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
        // Presses at one edge and lifts at the other. Sliding on goes down at x 1 and up at width
        // minus 1; sliding off does the reverse. SlipButton thus sees a full slide rather than a
        // tap.
        float x = on ? button.getWidth() - 1 : 1;
        // The obtain arguments are downTime, eventTime, action, x, y and metaState; y stays at 1
        // because only the horizontal travel matters.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, on ? 1 : button.getWidth() - 1, 1, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The commands the server received for a device and path, oldest first. */
    static JSONArray commands(String sn, String path) {
        // Collects the params object of each matching command in the order the server logged them,
        // so getJSONObject(0) is the first send. An empty result means nothing was sent on that
        // path.
        JSONArray found = new JSONArray();
        for (Object o : Ui.server().getJSONArray("commands")) {
            JSONObject c = (JSONObject) o;
            if (sn.equals(c.getString("sn")) && path.equals(c.getString("path"))) {
                found.add(c.getJSONObject("params"));
            }
        }
        return found;
    }

    /** Waits for the screen to start the command's feedback service and returns its intent. */
    static Intent startedService(AnotherOrderActivity screen) {
        Intent[] next = new Intent[1];
        // getNextStartedService removes the intent it returns, so the one-element array keeps it
        // from the poll that found it. A second call would see the next intent or null.
        Ui.waitFor(() -> (next[0] = org.robolectric.Shadows.shadowOf(screen).getNextStartedService()) != null);
        return next[0];
    }

    /**
     * Returns the record from the server state as Ui.server() gives it at call time. Tests
     * therefore call it after the action whose effect they check, and an unknown serial fails the
     * test.
     */
    static JSONObject device(String sn) {
        for (Object o : Ui.server().getJSONArray("devices")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(sn);
    }

    @Test
    public void armingShowsOnTheMainScreensPanel() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.armSwitch), true);
        Ui.dialogShowing("命令下发成功!");
        // Arming goes out on commDM with types KQ. A MainActivity built for the same sn then shows
        // the armed state in its drag panel, read from the server.
        assertEquals("KQ", commands(CAR, "commDM").getJSONObject(0).getString("types"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("sn", CAR)).setup().get();
        Ui.waitFor(() -> Ui.text(main.findViewById(ViewIds2.dragView)).contains("防护: 设防"));
    }

    @Test
    public void overspeedAlarmAsksForTheSpeedThenSavesIt() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.speedAlarmSwitch), true);
        Dialog speed = Ui.dialogShowing("超速报警");
        ((EditText) speed.findViewById(R.id.speed_dialog_input)).setText("5");
        // A speed of 5 is refused before anything is sent. The dialog stays open and takes 60 on
        // the next submit.
        speed.findViewById(R.id.speed_dialog_submit).performClick();
        assertTrue(commands(CAR, "speedAlarms").isEmpty());
        ((EditText) speed.findViewById(R.id.speed_dialog_input)).setText("60");
        speed.findViewById(R.id.speed_dialog_submit).performClick();
        Ui.dialogShowing("超速报警已开启!");
        JSONObject saved = commands(CAR, "speedAlarms").getJSONObject(0);
        // The saved alarm has aco 1 for on and spe 60 for the speed. The screen then repeats the
        // speed in its summary text.
        assertEquals("1", saved.getString("aco"));
        assertEquals("60", saved.getString("spe"));
        assertTrue(Ui.text(screen).contains("当前设置的超速报警的速度为60km/h,"));
    }

    @Test
    public void powerCutAlarmIsSentAndItsFeedbackRefreshesTheScreen() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.stateSwitch), true);
        // Sending the power-cut alarm starts OrderService with the command's name in its order
        // extra, and that service polls for the device's feedback.
        Intent poll = startedService(screen);
        assertEquals("断电报警", poll.getStringExtra("order"));
        assertEquals("KQ", commands(CAR, "commDD").getJSONObject(0).getString("type"));
        // The server sets bit 0x40000 of stat for this alarm, so masking leaves exactly that bit.
        assertEquals(0x40000, device(CAR).getIntValue("stat") & 0x40000);

        // Runs one start of the feedback service directly. That delivers the answer that shows the
        // enabled dialog.
        Robolectric.buildService(OrderService.class, poll).create().startCommand(0, 1);
        Ui.dialogShowing("断电报警已开启!");
        // the device's answer is written back as the power-cut alarm's state
        Ui.waitFor(() -> !commands(CAR, "commUpStat").isEmpty());
        assertEquals("DDKQ", commands(CAR, "commUpStat").getJSONObject(0).getString("name"));
    }

    @Test
    public void aCommandTheDeviceFailedLeavesItsSwitchOff() {
        // feedback 2 makes the device report failure. The command is still sent, but a freshly
        // opened screen shows the switch off.
        setDevice(CAR, "feedback", "2");
        slide(open(CAR).findViewById(ViewIds2.stateSwitch), true);
        Ui.waitFor(() -> !commands(CAR, "commDD").isEmpty());
        assertFalse(((SlipButton) open(CAR).findViewById(ViewIds2.stateSwitch)).getCheck());
    }

    @Test
    public void lowVoltageAccAndDetachmentAlarmsOpenAsTheyWereSet() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.lowVoltageSwitch), true);
        Ui.waitFor(() -> !commands(CAR, "commLowVoltage").isEmpty());
        // type 1 switches the low-voltage alarm on.
        assertEquals("1", commands(CAR, "commLowVoltage").getJSONObject(0).getString("type"));
        slide(screen.findViewById(ViewIds2.accSwitch), true);
        slide(screen.findViewById(ViewIds2.dgSwitch), true);
        Ui.waitFor(() -> !commands(CAR, "commAcc").isEmpty() && !commands(CAR, "commDG").isEmpty());
        // A new screen reads these states back from the server, so each of the three switches
        // opens checked.
        AnotherOrderActivity again = open(CAR);
        for (int id : new int[] {ViewIds2.lowVoltageSwitch, ViewIds2.accSwitch, ViewIds2.dgSwitch}) {
            assertTrue(((SlipButton) again.findViewById(id)).getCheck());
        }
    }

    @Test
    public void offlineAlarmIntervalIsChosenAndShown() {
        AnotherOrderActivity screen = open(CAR);
        // detailLayout opens the offline-interval dialog. Choosing 30 saves offlineInterval 30
        // with offlineAco 1, and the value row shows the interval in minutes.
        screen.findViewById(ViewIds2.detailLayout).performClick();
        Dialog offline = Ui.dialogShowing("离线报警");
        ((RadioButton) offline.findViewById(ViewIds.rb_offline_30)).setChecked(true);
        offline.findViewById(ViewIds.tv_offline_confirm).performClick();
        Ui.dialogShowing("命令下发成功!");
        assertEquals("30", device(CAR).getString("offlineInterval"));
        assertEquals("1", device(CAR).getString("offlineAco"));
        assertEquals("30分钟", ((TextView) screen.findViewById(ViewIds2.offlineValue)).getText().toString());
    }

    @Test
    public void oilCutNeedsTheLoginPasswordAndRestoreSendsHF() {
        AnotherOrderActivity screen = open(CAR);
        SlipButton oil = screen.findViewById(ViewIds2.oilSwitch);
        slide(oil, true);
        // The oil-cut dialog asks for the login password. 000000 does not match hiddenpwd 123456,
        // so commYL stays empty.
        Dialog cut = Ui.dialogShowing("您确认要停止对车辆的供油或者供电吗?");
        ((EditText) cut.findViewById(ViewIds2.cutOilPassword)).setText("000000");
        cut.findViewById(ViewIds2.cutOilConfirm).performClick();
        assertTrue(commands(CAR, "commYL").isEmpty());
        ((EditText) cut.findViewById(ViewIds2.cutOilPassword)).setText("123456");
        cut.findViewById(ViewIds2.cutOilConfirm).performClick();
        // The correct password sends commYL type DY and commChange types 2. The test waits on
        // commChange and then expects commYL already logged, with bit 4 of stat set.
        Ui.waitFor(() -> !commands(CAR, "commChange").isEmpty());
        assertEquals("DY", commands(CAR, "commYL").getJSONObject(0).getString("type"));
        assertEquals("2", commands(CAR, "commChange").getJSONObject(0).getString("types"));
        assertEquals(4, device(CAR).getIntValue("stat") & 4);

        // Sliding back only asks for confirmation, with no password. It sends HF as the second
        // commYL and clears bit 4.
        slide(oil, false);
        Ui.dialogShowing("您确认要恢复油路或者供电吗?").findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor(() -> commands(CAR, "commYL").size() == 2);
        assertEquals("HF", commands(CAR, "commYL").getJSONObject(1).getString("type"));
        assertEquals(0, device(CAR).getIntValue("stat") & 4);
    }

    @Test
    public void listenInOpensForAnyNumber() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.listenSwitch), true);
        Ui.waitFor(() -> !commands(CAR, "commJT").isEmpty());
        // Listen-in goes out on commJT with type MSTWO and sets bit 0x200000 of stat. The alarm
        // hint is shown under the switch.
        assertEquals("MSTWO", commands(CAR, "commJT").getJSONObject(0).getString("type"));
        assertEquals(0x200000, device(CAR).getIntValue("stat") & 0x200000);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds2.alarmText).getVisibility());
    }

    @Test
    public void anEmptySimNumberLeadsFromTheListenInHintToTheDevicesDetails() {
        // With an empty SIM number, the hint offers the device details. The addtime gives the
        // details screen a date to show for the device.
        setDevice(CAR, "sim", "");
        setDevice(CAR, "addtime", "2024/03/01 10:00:00");
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.listenSwitch), true);
        Ui.waitFor(() -> !commands(CAR, "commJT").isEmpty());
        screen.findViewById(ViewIds2.alarmText).performClick();
        Ui.dialogShowing("设备SIM号为空").findViewById(ViewIds.tv_go_details).performClick();
        // DetailsActivity is built from the intent the command screen started. Seeing the vehicle
        // text from the seed record shows that it loaded this device.
        DetailsActivity details = Ui.open(Ui.nextStarted(screen));
        Ui.waitFor(() -> Ui.text(details).contains("五菱宏光"));
    }

    @Test
    public void rebootIsSentAfterTheConfirmation() {
        AnotherOrderActivity screen = open(CAR);
        screen.findViewById(ViewIds2.rebootButton).performClick();
        Ui.dialogShowing("重启命令").findViewById(ViewIds2.tipConfirm).performClick();
        Ui.dialogShowing("命令下发成功!");
        // Exactly one commCQ is logged, so the confirmation sends the reboot once.
        assertEquals(1, commands(CAR, "commCQ").size());
    }

    @Test
    public void appAlarmTestReachesTheAppAndTheChannelCloses() {
        AnotherOrderActivity screen = open(CAR);
        // statusText opens the app push dialog. Its test button records a test with channel APP in
        // the server's alarmTests.
        screen.findViewById(ViewIds2.statusText).performClick();
        Ui.dialogShowing("APP推送的报警信息").findViewById(ViewIds2.testButton).performClick();
        Ui.dialogShowing("测试推送成功");
        assertEquals("APP", Ui.server().getJSONArray("alarmTests").getJSONObject(0).getString("channel"));

        // Sliding the app channel off hides statusText and leaves pushopen empty on the server.
        slide(screen.findViewById(ViewIds2.appAlarmSwitch), false);
        Ui.waitFor(() -> screen.findViewById(ViewIds2.statusText).getVisibility() == View.GONE);
        assertEquals("", device(CAR).getString("pushopen"));
    }

    @Test
    public void wechatAlarmNeedsABoundWechatAccount() {
        AnotherOrderActivity screen = open(CAR);
        SlipButton wx = screen.findViewById(ViewIds2.wxSwitch);
        slide(wx, true);
        // Without a bound account (wxbd 0), the screen shows the follow prompt and slides the
        // switch back itself, sending no commUpCarID.
        Ui.dialogShowing("关注公众号");
        Ui.waitFor(() -> !wx.getCheck());
        assertTrue(commands(CAR, "commUpCarID").isEmpty());

        // Writes the users entry on the fake server so this user has wxbd 1. The next slide then
        // sends WXKQ and adds WX to pushopen.
        Ui.server("{\"users\":[{\"vid\":\"5001\",\"loginname\":\"wangwu\",\"tel\":\"13900139005\",\"wxbd\":\"1\"}]}");
        slide(wx, true);
        Ui.waitFor(() -> screen.findViewById(ViewIds2.wechat_authorized_view).getVisibility() == View.VISIBLE);
        assertEquals("WXKQ", commands(CAR, "commUpCarID").getJSONObject(0).getString("name"));
        assertEquals("APP,WX", device(CAR).getString("pushopen"));
    }

    @Test
    public void phoneAlarmOpensAfterItsAgreement() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.telSwitch), true);
        // Turning the phone alarm on first starts its agreement screen instead of sending a
        // command.
        Intent agreement = Ui.nextStarted(screen);
        assertEquals(TelAgreement.class.getName(), agreement.getComponent().getClassName());
        TelAgreement page = Robolectric.buildActivity(TelAgreement.class, agreement).setup().get();
        // The agreement page loads its alarm center text from the server before it can be agreed
        // to.
        Ui.waitFor(() -> Ui.text(page).contains("4000000000,报警中心"));
        page.findViewById(ViewIds2.secondButton).performClick();
        // Agreeing sets result code 200. The test hands that code back to the command screen as
        // the agreement's activity result.
        assertEquals(200, org.robolectric.Shadows.shadowOf(page).getResultCode());

        org.robolectric.Shadows.shadowOf(screen).receiveResult(agreement, 200, new Intent());
        // idleFor lets the work that follows the result run. pushopen then gains TEL, and the
        // alarm number shown is the seeded usertel.
        Ui.idleFor(1000);
        Ui.waitFor(() -> device(CAR).getString("pushopen").contains("TEL"));
        Ui.waitFor(() -> screen.findViewById(ViewIds.telCountText).getVisibility() == View.VISIBLE);
        assertEquals("报警号码:13900139005", ((TextView) screen.findViewById(ViewIds.telCountText)).getText().toString());
    }

    @Test
    public void smsAlarmOpensAfterItsAgreementAndItsTestUsesAnSms() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.msgSwitch), true);
        Intent agreement = Ui.nextStarted(screen);
        assertEquals(MsgAgreement.class.getName(), agreement.getComponent().getClassName());
        MsgAgreement page = Robolectric.buildActivity(MsgAgreement.class, agreement).setup().get();
        page.findViewById(ViewIds2.btnAgree).performClick();
        // Forwards whatever result code MsgAgreement set when its agree button was clicked.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(agreement, org.robolectric.Shadows.shadowOf(page).getResultCode(), new Intent());
        Ui.idleFor(1000);
        Ui.waitFor(() -> screen.findViewById(ViewIds2.msgTest).getVisibility() == View.VISIBLE);
        assertEquals("APP,MSG", device(CAR).getString("pushopen"));

        screen.findViewById(ViewIds2.msgTest).performClick();
        Ui.dialogShowing("将接收到10690000000000发来的报警短信").findViewById(ViewIds2.testButton).performClick();
        Ui.dialogShowing("测试推送成功");
        // The SMS test costs one message: simmsg goes from the seed's 5 to 4, as the refused case
        // below keeps 5.
        assertEquals("4", device(CAR).getString("simmsg"));
    }

    @Test
    public void anSmsTestRefusedForAClosedChannelCostsNoSms() {
        setDevice(CAR, "pushopen", "APP,MSG");
        AnotherOrderActivity screen = open(CAR);
        setDevice(CAR, "pushopen", "APP");  // closed meanwhile, from another phone
        // The screen still shows the SMS test row from when it opened. The server refuses the test
        // for the now closed channel, and simmsg stays at 5.
        screen.findViewById(ViewIds2.msgTest).performClick();
        Ui.dialogShowing("将接收到10690000000000发来的报警短信").findViewById(ViewIds2.testButton).performClick();
        Ui.dialogShowing("短信报警测试失败!");
        assertEquals("5", device(CAR).getString("simmsg"));
    }

    @Test
    public void aNewAlarmNumberNeedsTheCodeSentToIt() {
        AnotherOrderActivity screen = open(CAR);
        screen.findViewById(ViewIds2.telSetNumber).performClick();
        Dialog bind = Ui.dialogShowing("报警号码");
        ((EditText) bind.findViewById(ViewIds.et_bind_phone)).setText("13700000007");
        // Typing a number other than the current one reveals the code row, rel_warm2.
        assertEquals(View.VISIBLE, bind.findViewById(ViewIds.rel_warm2).getVisibility());
        bind.findViewById(ViewIds.tv_send_code).performClick();
        Ui.waitFor(() -> !Ui.server().getJSONArray("codes").isEmpty());
        // The code the server sent is read from its codes log.
        String code = Ui.server().getJSONArray("codes").getJSONObject(0).getString("code");

        ((EditText) bind.findViewById(ViewIds.et_phone_code)).setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        // The code typed above is the real one with its sixth digit raised by one mod 10, so
        // 123459 becomes 123450. It always differs from the real code, so the bind fails and
        // sosnumber keeps the usertel.
        bind.findViewById(ViewIds.btn_bind_phone).performClick();
        Ui.dialogShowing("验证码错误!");
        assertEquals("13900139005", device(CAR).getString("sosnumber"));

        // The dialog is reopened and the same code is used with the same number, without asking
        // for another code.
        screen.findViewById(ViewIds2.telSetNumber).performClick();
        Dialog again = Ui.dialogShowing("报警号码");
        ((EditText) again.findViewById(ViewIds.et_bind_phone)).setText("13700000007");
        ((EditText) again.findViewById(ViewIds.et_phone_code)).setText(code);
        again.findViewById(ViewIds.btn_bind_phone).performClick();
        Ui.dialogShowing("设置手机号码成功!");
        assertEquals("13700000007", device(CAR).getString("sosnumber"));
        assertEquals("报警号码:13700000007", ((TextView) screen.findViewById(ViewIds.telCountText)).getText().toString());
    }

    @Test
    public void ownerNumberIsSetFromTheSosRow() {
        AnotherOrderActivity screen = open(STANDBY_YEARS);
        // bottomLayout is the SOS row of the standby device. The too-short 12345 is refused
        // without any commSOS.
        screen.findViewById(ViewIds2.bottomLayout).performClick();
        Dialog input = Ui.dialogShowing("报警号码");
        ((EditText) input.findViewById(ViewIds2.inputEdit)).setText("12345");
        input.findViewById(ViewIds2.inputConfirm).performClick();
        assertTrue(commands(STANDBY_YEARS, "commSOS").isEmpty());
        ((EditText) input.findViewById(ViewIds2.inputEdit)).setText("13600000006");
        input.findViewById(ViewIds2.inputConfirm).performClick();
        Ui.dialogShowing("车主号码设置成功");
        // A valid number goes out on commSOS with type SZ. The server and the sosNumber row both
        // show it.
        assertEquals("SZ", commands(STANDBY_YEARS, "commSOS").getJSONObject(0).getString("type"));
        assertEquals("13600000006", device(STANDBY_YEARS).getString("sosnumber"));
        assertEquals("13600000006", ((TextView) screen.findViewById(ViewIds2.sosNumber)).getText().toString());
    }

    /** Changes one field of a seed device on the server, as the platform would show it. */
    static void setDevice(String sn, String field, String value) {
        // Changes each device whose sn matches inside the array from Ui.server(). It then posts
        // the whole devices array back, so the change holds on the server through that call.
        JSONArray devices = Ui.server().getJSONArray("devices");
        for (Object o : devices) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                ((JSONObject) o).put(field, value);
            }
        }
        JSONObject update = new JSONObject();
        update.put("devices", devices);
        Ui.server(update.toJSONString());
    }

    @Test
    public void workModeOfACarIsRealtimeOrHourly() {
        AnotherOrderActivity screen = open(CAR);
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        // The work-mode dialog opens in realtime mode. rbF switches it to the interval
        // description, and confirming sends commGZ mode 3 with time 12, shown as a 12-hour
        // interval.
        Dialog mode = Ui.dialogShowing("实时定位：设备持续在线");
        mode.findViewById(ViewIds.rbF).performClick();
        assertTrue(Ui.text(mode.getWindow().getDecorView()).contains("省电定位：设备按间隔上报位置"));
        mode.findViewById(ViewIds.sqx_ok2).performClick();
        Ui.waitFor(() -> "12小时更新一次".equals(((TextView) screen.findViewById(ViewIds2.workModeText)).getText().toString()));
        JSONObject gz = commands(CAR, "commGZ").getJSONObject(0);
        assertEquals("3", gz.getString("mode"));
        assertEquals("12", gz.getString("time"));
        assertEquals("3", device(CAR).getString("commstate"));
    }

    @Test
    public void threeYearStandbyWorkModeSendsTheCheckedWeekdays() {
        AnotherOrderActivity screen = open(STANDBY_YEARS);
        // The seed device shows 24-hour updates effective at 09:00 before any change.
        assertEquals("24小时更新一次\n(生效时间:09:00)", ((TextView) screen.findViewById(ViewIds2.workModeText)).getText().toString());
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        Dialog sheet = Ui.dialogShowing("星期定位");
        assertTrue(((RadioButton) sheet.findViewById(ViewIds.rb_time_24h)).isChecked());
        // weeklyHeader switches the sheet to weekday mode. Checking weekdays 1 and 3 sends mode 4
        // with time 13,09,00: the days joined, then the kept hour and minute.
        sheet.findViewById(ViewIds2.weeklyHeader).performClick();
        ((CheckBox) sheet.findViewById(ViewIds2.weekday1)).setChecked(true);
        ((CheckBox) sheet.findViewById(ViewIds2.weekday3)).setChecked(true);
        sheet.findViewById(ViewIds2.modeSend).performClick();
        Ui.waitFor(() -> !commands(STANDBY_YEARS, "commGZ").isEmpty());
        JSONObject gz = commands(STANDBY_YEARS, "commGZ").getJSONObject(0);
        assertEquals("4", gz.getString("mode"));
        assertEquals("13,09,00", gz.getString("time"));
        Ui.waitFor(() -> ((TextView) screen.findViewById(ViewIds2.workModeText)).getText().toString().startsWith("星期13更新一次"));
    }

    @Test
    public void workModeRowOpensTheWorkScreenOfItsModel() {
        // With model A16R, the row opens WorkModelActivity with the sn and model. PET instead
        // opens GT03DLSWorkActivity with its current state in carstate.
        setDevice(CAR, "model", "A16R");
        AnotherOrderActivity screen = open(CAR);
        screen.findViewById(ViewIds2.alarmLayout3).performClick();
        Intent work = Ui.nextStarted(screen);
        assertEquals(com.quavovel.baidumap.ui.activity.workcmd.WorkModelActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(CAR, work.getStringExtra("sn"));
        assertEquals("A16R", work.getStringExtra("model"));

        AnotherOrderActivity pet = open(PET);
        pet.findViewById(ViewIds2.alarmLayout3).performClick();
        Intent petWork = Ui.nextStarted(pet);
        assertEquals(com.quavovel.baidumap.ui.activity.workcmd.GT03DLSWorkActivity.class.getName(), petWork.getComponent().getClassName());
        assertEquals("省电", petWork.getStringExtra("carstate"));
    }

    @Test
    public void fenceSwitchCreatesA300mFenceAtTheLastFixThenOpensIt() {
        AnotherOrderActivity screen = open(CAR);
        // Sliding the fence on saves a fence with rad 300 and aco 1. It then starts FenceActivity
        // with tid 50001 and the last fix's latitude in oldlat, and shows fenceFlow.
        slide(screen.findViewById(ViewIds2.fenceSwitch), true);
        Intent fence = Ui.nextStarted(screen);
        assertEquals(FenceActivity.class.getName(), fence.getComponent().getClassName());
        assertEquals("50001", fence.getStringExtra("tid"));
        assertEquals("39.908", fence.getStringExtra("oldlat"));
        JSONObject saved = commands(CAR, "fences").getJSONObject(0);
        assertEquals("300", saved.getString("rad"));
        assertEquals("1", saved.getString("aco"));
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.fenceFlow).getVisibility());
    }

    @Test
    public void areaAlarmIsChosenOnTheAreaScreenAndShownOnReturn() {
        AnotherOrderActivity screen = open(CAR);
        slide(screen.findViewById(ViewIds2.areaSwitch), true);
        Intent choose = Ui.nextStarted(screen);
        assertEquals(ChooseAreaActivity.class.getName(), choose.getComponent().getClassName());
        ChooseAreaActivity area = Robolectric.buildActivity(ChooseAreaActivity.class, choose).setup().get();
        area.findViewById(ViewIds2.provinceLayout).performClick();
        Intent provinces = Ui.nextStarted(area);
        ProvinceActivity list = Robolectric.buildActivity(ProvinceActivity.class, provinces).setup().get();
        android.widget.ListView rows = list.findViewById(ViewIds2.provinceList);
        // Takes the index from the screen's own provinces array and uses it as both position and
        // id, so the test does not depend on the list's order.
        int guangdong = java.util.Arrays.asList(list.provinces).indexOf("广东省");
        rows.performItemClick(null, guangdong, guangdong);
        // The province screen's result code and intent are handed to the area screen as the result
        // of the intent it started.
        org.robolectric.Shadows.shadowOf(area).receiveResult(provinces, org.robolectric.Shadows.shadowOf(list).getResultCode(),
                org.robolectric.Shadows.shadowOf(list).getResultIntent());
        ((com.quavovel.baidumap.ui.view.wheel.WheelView) area.findViewById(ViewIds2.cityWheel)).setCurrentItem(1);
        // Wheel item 1 picks the city saved with the province as province|city. The saved
        // platetypes is 2.
        area.findViewById(ViewIds2.sureButton).performClick();
        Ui.dialogShowing("区域报警设置成功!").findViewById(ViewIds2.tipConfirm).performClick();
        // Confirming the success dialog starts the command screen again with the same carsn. A
        // screen built from that intent shows the area and a checked switch.
        Intent back = Ui.nextStarted(area);
        assertEquals(AnotherOrderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(CAR, back.getStringExtra("carsn"));
        JSONObject saved = commands(CAR, "areaAlarms").getJSONObject(0);
        assertEquals("广东省|广州市", saved.getString("platename"));
        assertEquals("2", saved.getString("platetypes"));

        AnotherOrderActivity again = Robolectric.buildActivity(AnotherOrderActivity.class, back).setup().get();
        Ui.waitFor(() -> Ui.text(again).contains("当前设置的报警区域为广东省|广州市,"));
        assertTrue(((SlipButton) again.findViewById(ViewIds2.areaSwitch)).getCheck());
    }

    @Test
    public void aRecordingOfTheAskedLengthAppearsAmongTheDevicesRecordings() {
        AnotherOrderActivity screen = open(STANDBY_YEARS);
        // On the standby device, alarmLayout opens RecordsActivity with version 8 rather than a
        // work screen.
        screen.findViewById(ViewIds2.alarmLayout).performClick();
        Intent records = Ui.nextStarted(screen);
        assertEquals(RecordsActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("8", records.getStringExtra("version"));
        RecordsActivity page = Robolectric.buildActivity(RecordsActivity.class, records).setup().get();
        page.findViewById(ViewIds.tv_send_alarm).performClick();
        // The latest dialog is the length chooser opened by tv_send_alarm; choosing 30 seconds
        // sends commLY.
        Dialog length = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((RadioButton) length.findViewById(ViewIds.rb_alarm_30s)).setChecked(true);
        length.findViewById(ViewIds.tv_alarm_confirm).performClick();
        Ui.waitFor(() -> !commands(STANDBY_YEARS, "commLY").isEmpty());

        // A freshly built RecordsActivity loads the list, so the adapter is polled until it holds
        // the one 30-second recording.
        android.widget.ListView list = Robolectric.buildActivity(RecordsActivity.class, records).setup().get().findViewById(ViewIds.list_tapes);
        Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(Ui.text(list.getAdapter().getView(0, null, list)).contains("30''"));
    }

    @Test
    public void aDeviceWithALetteredVersionOffersItsRecordingLevels() {
        // Model GT03DS with version V15 makes the recording-level options visible in the length
        // dialog.
        setDevice(STANDBY_YEARS, "model", "GT03DS");
        setDevice(STANDBY_YEARS, "versions", "V15");
        AnotherOrderActivity screen = open(STANDBY_YEARS);
        screen.findViewById(ViewIds2.alarmLayout).performClick();
        RecordsActivity page = Robolectric.buildActivity(RecordsActivity.class, Ui.nextStarted(screen)).setup().get();
        page.findViewById(ViewIds.tv_send_alarm).performClick();
        Dialog length = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, length.findViewById(ViewIds.rb_alarm_level1).getVisibility());
    }

    @Test
    public void aPlayedRecordingReopensAsPlayed() {
        // a recording on the platform that this phone has not kept (nor can download: the platform lacks its file)
        Ui.server("{\"sounds\": [{\"id\": \"7\", \"sn\": \"" + STANDBY_YEARS + "\", \"mp3\": \"http://api.tracking.example/sound/7.mp3\","
                + " \"duration\": \"20\", \"addtime\": \"2026/01/01 08:00:00\", \"state\": \"0\"}]}");
        // The seeded recording has state 0, and its mp3 file is not on the platform.
        AnotherOrderActivity screen = open(STANDBY_YEARS);
        screen.findViewById(ViewIds2.alarmLayout).performClick();
        Intent records = Ui.nextStarted(screen);
        android.widget.ListView list = Robolectric.buildActivity(RecordsActivity.class, records).setup().get().findViewById(ViewIds.list_tapes);
        Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // the player plays whatever it is given
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // Playing the row marks the recording as played on the server, moving its state from 0 to
        // 1.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds2.playButton).performClick();
        Ui.waitFor(() -> "1".equals(Ui.server().getJSONArray("sounds").getJSONObject(0).getString("state")));

        android.widget.ListView again = Robolectric.buildActivity(RecordsActivity.class, records).setup().get().findViewById(ViewIds.list_tapes);
        Ui.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 1);
        View play = again.getAdapter().getView(0, null, again).findViewById(ViewIds2.playButton);
        // The reopened row's play button is drawn from tapeRead, so the played state is read back
        // from the server.
        assertEquals(ViewIds.tapeRead, org.robolectric.Shadows.shadowOf(play.getBackground()).getCreatedFromResId());
    }

    @Test
    public void remotePowerOffOfAStandbyDeviceIsQueued() {
        AnotherOrderActivity screen = open(PET);
        // For the standby device, powerButton asks for confirmation and then queues
        // commRemotePower with type close and issend 2. The button then offers to power on.
        screen.findViewById(ViewIds2.powerButton).performClick();
        Ui.dialogShowing("远程关机后").findViewById(ViewIds2.tipConfirm).performClick();
        Ui.dialogShowing("关机操作已完成!");
        JSONObject power = commands(PET, "commRemotePower").getJSONObject(0);
        assertEquals("close", power.getString("type"));
        assertEquals("2", power.getString("issend"));
        assertEquals("开机", ((TextView) screen.findViewById(ViewIds2.powerButton)).getText().toString());
    }

    @Test
    public void aSubAccountSeesTheSettingsButCannotChangeThem() {
        // limit 1 makes the settings read-only.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE).edit().putString("limit", "1").commit();
        AnotherOrderActivity screen = open(CAR);
        // Settings load asynchronously, so the test waits until the work-mode row stops being
        // clickable before trying the switches.
        Ui.waitFor(() -> !screen.findViewById(ViewIds2.alarmLayout3).isClickable());
        slide(screen.findViewById(ViewIds2.armSwitch), true);
        slide(screen.findViewById(ViewIds2.oilSwitch), true);
        Ui.idleFor(500);
        assertTrue(commands(CAR, "commDM").isEmpty());
        // Either no dialog opened at all, or the latest one is not the oil-cut prompt.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                || !Ui.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("供油"));
    }

    @Test
    public void aStandbyDevicesCommandIsKeptUntilItWakes() {
        AnotherOrderActivity screen = open(PET);
        // For the standby device, the command is stored on the server as lowVoltage 1 with the
        // kept-until-wake dialog. No feedback service is started.
        slide(screen.findViewById(ViewIds2.lowVoltageSwitch), true);
        Ui.dialogShowing("命令已保存，设备唤醒后执行!");
        assertEquals("1", device(PET).getString("lowVoltage"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedService());
    }

    @Test
    public void aDeviceWithoutAStoredClockOpensItsCommands() {
        // The device has no nowtime on the server. open still waits for its name, which is the
        // assertion.
        assertEquals(null, device("860000000000011").getString("nowtime"));
        open("860000000000011");
    }

    @Test
    public void anUnknownDeviceClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherOrderActivity.class).putExtra("carsn", "000000000000000");
        // An unknown serial finishes the screen, and nothing is sent for it on commDM.
        AnotherOrderActivity screen = Robolectric.buildActivity(AnotherOrderActivity.class, intent).setup().get();
        Ui.waitFor(screen::isFinishing);
        assertTrue(commands("000000000000000", "commDM").isEmpty());
    }
}
