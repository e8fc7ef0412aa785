/*
 * Drives GT06Activity under Robolectric through its restart, owner-number and oil-cut commands. It
 * then checks what the server recorded under soapCommands, the toasts shown and the services
 * started. Each test signs in as oldowner through open, which also builds the launch intent with
 * the extras the screen reads. Confirmation dialogs are found by their prompt text. Each test
 * waits for the success toast before reading the recorded commands and treats index 0 as its own
 * command.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.service.OrderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older command screen of GT06/GT02/GT03 devices (GT06Activity). */
@RunWith(RobolectricTestRunner.class)
public class OldCommandsTest {
    /**
     * Serial of the seeded GT06N; OldDeviceListTest, OldFenceWatchTest and OldTrackMapTest use the
     * same serial.
     */
    private static final String SN = "868120000090011";

    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /** Opens the screen with the extras its code reads, for the seeded GT06N after signing in. */
    private static GT06Activity open() {
        return open("GT06N");
    }

    /**
     * The model extra lets the same GT06N record open the screen as another model: the
     * owner-number test passes GT03A to run that model's path.
     */
    private static GT06Activity open(String model) {
        // Signing in with abc12345 matters here, because the oil-cut dialog accepts exactly this
        // password and refuses abc1234.
        Old.signIn("oldowner", "abc12345");
        Intent intent = new Intent().setClassName("com.quavovel.baidumap", GT06Activity.class.getName())
                .putExtra("sn", SN).putExtra("model", model).putExtra("stat", "0").putExtra("ctrl", "3145749")
                .putExtra("speed", "0").putExtra("version", "03").putExtra("tname", "老款GT06N").putExtra("comm", "anyType{}");
        return Ui.open(intent);
    }

    /**
     * Before any command is sent the record may have no soapCommands entry, so an empty array
     * keeps size() checks at 0 instead of failing on null.
     */
    private static JSONArray commands() {
        JSONArray c = Ui.server().getJSONArray("soapCommands");
        return c == null ? new JSONArray() : c;
    }

    @Test
    public void restartIsSentAfterConfirmingAndItsFeedbackIsWatched() {
        GT06Activity gt06 = open();
        gt06.findViewById(R.id.restart).performClick();
        Dialog confirm = Ui.dialogShowing("您确认要对设备进行远程重启吗?");
        confirm.findViewById(R.id.confirm_btn).performClick();
        Ui.waitFor(() -> "重启命令下发成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the restart, the first command recorded since Ui.resetServer ran in
        // resetServer.
        JSONObject sent = commands().getJSONObject(0);
        assertEquals("ReStart", sent.getString("name"));
        assertEquals("reset", sent.getString("comm"));
        // After sending, the screen starts OrderService with ordertype restart; the second restart
        // below runs into this watch.
        Intent watch = shadowOf(gt06).getNextStartedService();
        assertEquals(OrderService.class.getName(), watch.getComponent().getClassName());
        assertEquals("restart", watch.getStringExtra("ordertype"));
        assertFalse(confirm.isShowing());

        // A second restart waits for the first one's feedback.
        gt06.findViewById(R.id.restart).performClick();
        Ui.dialogShowing("您确认要对设备进行远程重启吗?").findViewById(R.id.confirm_btn).performClick();
        assertEquals("重启命令正在执行,请等待", ShadowToast.getTextOfLatestToast());
        // Still one command: the waiting toast comes instead of a second send.
        assertEquals(1, commands().size());
    }

    @Test
    public void restartCanBeConfirmedAfterTheOilCutWasCancelled() {
        GT06Activity gt06 = open();
        gt06.findViewById(R.id.btn_sendOilOff).performClick();
        Dialog dialog = Ui.dialogShowing("您确认要停止对车辆的供油或供电吗?");
        dialog.findViewById(R.id.cancel_btn).performClick();
        // The test waits until the cancelled oil-cut dialog has closed before tapping restart.
        Ui.waitFor(() -> !dialog.isShowing());

        gt06.findViewById(R.id.restart).performClick();
        Ui.dialogShowing("您确认要对设备进行远程重启吗?");
        assertTrue(dialog.findViewById(R.id.confirm_btn).isEnabled());
    }

    @Test
    public void aValidOwnerNumberOfAGt03aIsSentToTheDevice() {
        GT06Activity gt06 = open("GT03A");
        ((EditText) gt06.findViewById(R.id.owner_tel)).setText("13800138000");
        gt06.findViewById(R.id.set_owner_tel).performClick();
        // Waiting on either outcome lets a refused number reach the count assertion instead of
        // waiting for a command that never comes.
        Ui.waitFor(() -> commands().size() == 1 || "联系电话有误!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, commands().size());
        assertEquals("setSos", commands().getJSONObject(0).getString("name"));
        // The command text is SOS,A followed by the number typed into owner_tel.
        assertEquals("SOS,A,13800138000", commands().getJSONObject(0).getString("comm"));
    }

    @Test
    public void cuttingTheOilTakesTheSignInPassword() {
        GT06Activity gt06 = open();
        gt06.findViewById(R.id.btn_sendOilOff).performClick();
        Dialog confirm = Ui.dialogShowing("您确认要停止对车辆的供油或供电吗?");
        EditText password = confirm.findViewById(R.id.validate_secret);
        password.setText("abc1234");
        // One character short of the sign-in password shows the error and keeps confirm disabled,
        // with no button tap needed, so the check runs as the text changes.
        assertEquals("密码不正确!", ((TextView) confirm.findViewById(R.id.validate_result)).getText().toString());
        assertFalse(confirm.findViewById(R.id.confirm_btn).isEnabled());

        // Typing the sign-in password clears the refusal and enables confirm.
        password.setText("abc12345");
        assertTrue(confirm.findViewById(R.id.confirm_btn).isEnabled());
        confirm.findViewById(R.id.confirm_btn).performClick();
        Ui.waitFor(() -> "断油命令下发成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The oil-cut command is recorded under the name oilgt06.
        assertEquals("oilgt06", commands().getJSONObject(0).getString("name"));
    }
}
