/*
 * Walks the forgotten-password flow across its screens. FindPwdFirstActivity takes the account; an
 * account name goes on to FindPwdTelActivity to check the phone, while a phone number goes
 * straight to FindPwdSecondActivity for the SMS code. FindPwdActivity then sets the new password.
 * Each next intent is taken with Ui.nextStarted and opened with Ui.open, and codes the fake server
 * sent are read back with RegisterActivityTest.code. LoginActivityTest helpers confirm that the
 * new password signs in and the old one is refused.
 */
package com.quavovel.baidumap.ui.activity;

import static testing.Ui.open;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.signIn;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.type;
import static com.quavovel.baidumap.ui.activity.RegisterActivityTest.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    @Before
    public void resetServer() {
        // Resetting means codes sent by an earlier test do not count toward the codes list checked
        // below.
        Ui.resetServer();
    }

    /** Step 1, opened by 忘记密码 on the sign-in screen: the account, then 下一步. */
    private static Intent firstStep(String account) {
        LoginActivity login = LoginActivityTest.openSignIn();
        login.findViewById(R.id.subtitle).performClick();
        FindPwdFirstActivity first = open(Ui.nextStarted(login));
        type(first, R.id.searchInput, account);
        first.findViewById(R.id.searchLabel).performClick();
        // Returns the intent instead of opening it, so callers can check which screen the account
        // leads to.
        return Ui.nextStarted(first);
    }

    private static String wrong(String code) {
        // Gives a six-digit code that differs from the real one: 123456, or 654321 when the real
        // code is 123456.
        return code.equals("123456") ? "654321" : "123456";
    }

    @Test
    public void forgottenPasswordIsResetByTheCodeSentToThePhoneAndTheNewOneSignsIn() {
        FindPwdTelActivity phone = open(firstStep("zhangsan"));
        // 13800138009 fails the check for zhangsan, while 13800138001 then passes.
        type(phone, R.id.searchInput, "13800138009");
        phone.findViewById(R.id.headerText).performClick();
        Ui.dialogShowing("验证失败!").dismiss();
        type(phone, R.id.searchInput, "13800138001");
        phone.findViewById(R.id.headerText).performClick();
        FindPwdSecondActivity second = open(Ui.nextStarted(phone));
        assertEquals("13800138001", ((TextView) second.findViewById(R.id.remarkField)).getText().toString());

        second.findViewById(R.id.formLabel).performClick();
        // The code is sent asynchronously, so the test waits until the server has a code for that
        // number.
        Ui.waitFor(() -> code("13800138001") != null);
        type(second, R.id.nameInput, wrong(code("13800138001")));
        second.findViewById(R.id.editLabel).performClick();
        Ui.dialogShowing("验证失败!").dismiss();
        type(second, R.id.nameInput, code("13800138001"));
        second.findViewById(R.id.editLabel).performClick();
        Intent resetIntent = Ui.nextStarted(second);
        // The account is carried from step to step, so the reset screen gets zhangsan and not the
        // phone number.
        assertEquals("zhangsan", resetIntent.getStringExtra("account"));

        FindPwdActivity reset = open(resetIntent);
        type(reset, R.id.titleFormFirstInput, "newpass123");
        type(reset, R.id.titleFormSecondInput, "newpass123");
        reset.findViewById(R.id.titleFormTitleLabel).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(reset).getComponent().getClassName());
        // The saved password is cleared to ""; the default "x" makes a missing key fail this
        // check.
        assertEquals("", LoginActivityTest.prefs("CarGps").getString("Password", "x"));

        // The new password signs in, and the old abc12345 is refused with a dialog.
        signIn("zhangsan", "newpass123");
        LoginActivity old = LoginActivityTest.openSignIn();
        LoginActivityTest.submit(old, "zhangsan", "abc12345");
        Ui.dialogShowing("用户名或密码不正确!");
    }

    @Test
    public void aPhoneNumberGoesStraightToTheCodeWhichIsNotResentWhileCountingDown() {
        Intent secondIntent = firstStep("13800138001");
        assertEquals(FindPwdSecondActivity.class.getName(), secondIntent.getComponent().getClassName());
        FindPwdSecondActivity second = open(secondIntent);
        TextView getCode = second.findViewById(R.id.formLabel);

        getCode.performClick();
        Ui.waitFor(() -> LoginActivityTest.toast().contains("验证码发送成功"));
        // The label counts down from 60s; a second tap during the countdown sends nothing, so
        // after one second the server still has a single code.
        assertEquals("60s", getCode.getText().toString());
        getCode.performClick();
        Ui.idleFor(1000);
        assertEquals("59s", getCode.getText().toString());
        assertEquals(1, Ui.server().getJSONArray("codes").size());

        // After 61 more seconds the countdown has ended, the label reads 获取验证码 again and the
        // button is enabled.
        Ui.idleFor(61000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void aResetPasswordSignInCouldNotTakeIsRefused() {
        // Opened directly with the account extra, skipping the code steps.
        FindPwdActivity reset = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FindPwdActivity.class)
                .putExtra("account", "zhangsan"));
        // new-pass123 has letters and digits plus a hyphen, and the screen answers with the
        // 密码应同时包含字母和数字! dialog.
        type(reset, R.id.titleFormFirstInput, "new-pass123");
        type(reset, R.id.titleFormSecondInput, "new-pass123");
        reset.findViewById(R.id.titleFormTitleLabel).performClick();
        Ui.dialogShowing("密码应同时包含字母和数字!");
    }
}
