/*
 * Robolectric tests for both registration routes: by phone with an SMS code, and by account name.
 * Each successful route ends in a real sign-in through LoginActivityTest.signIn. The refusal cases
 * cover an already registered phone, a wrong code, and passwords whose characters are not
 * accepted. Sent codes are read back from the server's "codes" array, and the server is reset
 * before each test so accounts created by one test do not leak into the next.
 */
package com.quavovel.baidumap.ui.activity;

import static testing.Ui.open;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.signIn;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.type;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /** The quick registration screen, opened by 注册账号 on the sign-in screen. */
    private static RegisterActivity openRegister() {
        // The quick registration screen is reached through the sign-in screen's detail button, the
        // same way a user reaches it.
        LoginActivity login = LoginActivityTest.openSignIn();
        login.findViewById(R.id.detail).performClick();
        return open(Ui.nextStarted(login));
    }

    /** The last code the server sent to the phone, or null. */
    static String code(String tel) {
        // Scans every entry and keeps the last match, so a resent code replaces an earlier one.
        // With entries for the same phone holding codes "1" and then "2", the result is "2"; with
        // no match it stays null.
        String found = null;
        for (Object o : Ui.server().getJSONArray("codes")) {
            JSONObject code = (JSONObject) o;
            found = tel.equals(code.getString("tel")) ? code.getString("code") : found;
        }
        return found;
    }

    @Test
    public void quickRegistrationByPhoneCreatesAnAccountThatSignsIn() {
        RegisterActivity register = openRegister();
        type(register, R.id.remarkField, "13900139000");
        // The form label asks the server to send a code to the typed phone.
        register.findViewById(R.id.formLabel).performClick();
        Ui.waitFor(() -> code("13900139000") != null);
        type(register, R.id.nameInput, code("13900139000"));
        ((CheckBox) register.findViewById(R.id.formCheck)).setChecked(true);
        // Proceeding with the code and the agreement box ticked passes the phone on to the
        // password screen.
        register.findViewById(R.id.secondDetail).performClick();
        Intent next = Ui.nextStarted(register);
        assertEquals("13900139000", next.getStringExtra("tel"));

        RegisterNextActivity password = open(next);
        type(password, R.id.firstInput, "abc12345x");
        type(password, R.id.secondInput, "abc12345x");
        password.findViewById(R.id.secondDetail).performClick();
        // Submitting matching passwords returns to sign-in with the new phone prefilled in the
        // search field.
        LoginActivity login = open(Ui.nextStarted(password));
        assertEquals("13900139000", ((TextView) login.findViewById(R.id.search_input)).getText().toString());
        assertEquals("13900139000", user("13900139000").getString("tel"));

        signIn("13900139000", "abc12345x");
    }

    @Test
    public void aRegisteredPhoneAndAWrongCodeAreRefused() {
        RegisterActivity register = openRegister();
        type(register, R.id.remarkField, "13800138001");
        register.findViewById(R.id.formLabel).performClick();
        // This phone already has an account in the server state, so the request is refused with a
        // dialog and no code is recorded.
        Ui.dialogShowing("手机号码已注册!").dismiss();
        assertNull(code("13800138001"));

        // Idles 61 seconds before the second request, so any send cooldown started by the first
        // click is over.
        Ui.idleFor(61000);
        type(register, R.id.remarkField, "13900139000");
        register.findViewById(R.id.formLabel).performClick();
        Ui.waitFor(() -> code("13900139000") != null);
        // Types a code that can never match: "654321" if the sent code is "123456", otherwise
        // "123456".
        type(register, R.id.nameInput, code("13900139000").equals("123456") ? "654321" : "123456");
        ((CheckBox) register.findViewById(R.id.formCheck)).setChecked(true);
        register.findViewById(R.id.secondDetail).performClick();
        Ui.dialogShowing("验证码无效!");
        // A refused code must not leave a partial account behind.
        assertNull(user("13900139000"));
    }

    @Test
    public void nameRegistrationOffersFreeNamesWhenTakenAndTheAccountSignsIn() {
        RegisterActivity register = openRegister();
        // The third detail link switches to the registration-by-name form.
        register.findViewById(R.id.thirdDetail).performClick();
        RegisterNormalActivity form = open(Ui.nextStarted(register));

        type(form, R.id.secondField, "zhangsan");
        // Idles briefly so the delayed check of the typed name can run before the suggestions are
        // looked at.
        Ui.idleFor(500);
        View suggestions = form.findViewById(R.id.firstSection);
        Ui.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        // "zhangsan" is taken, so the first suggestion appends 1. Clicking the second suggestion
        // copies "zhangsan2" into the name field and hides the suggestion section.
        assertEquals("zhangsan1", ((TextView) form.findViewById(R.id.firstValue)).getText().toString());
        form.findViewById(R.id.secondValue).performClick();
        assertEquals("zhangsan2", ((TextView) form.findViewById(R.id.secondField)).getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());

        type(form, R.id.thirdField, "abc12345x");
        type(form, R.id.fourthField, "abc12345x");
        type(form, R.id.remarkField, "13700137000");
        ((CheckBox) form.findViewById(R.id.enableCheck)).setChecked(true);
        form.findViewById(R.id.longFormLabel).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(form).getComponent().getClassName());
        // The account is stored under the chosen name, together with the phone given on the form.
        assertEquals("13700137000", user("zhangsan2").getString("tel"));

        signIn("zhangsan2", "abc12345x");
    }

    @Test
    public void registrationTakesOnlyAccountsThatSignInCanUse() {
        RegisterNormalActivity form = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegisterNormalActivity.class));
        // A 20-character name with underscores is accepted. A password containing "!" is refused
        // with the letters-and-digits message even though it has both.
        type(form, R.id.secondField, "a_twenty_char_name_1");
        type(form, R.id.thirdField, "abc!12345");
        type(form, R.id.fourthField, "abc!12345");
        type(form, R.id.remarkField, "13700137000");
        ((CheckBox) form.findViewById(R.id.enableCheck)).setChecked(true);
        form.findViewById(R.id.longFormLabel).performClick();
        Ui.dialogShowing("密码应同时包含字母和数字!").dismiss();

        // The same password with "." in place of "!" is accepted and can then be used to sign in.
        type(form, R.id.thirdField, "abc.12345");
        type(form, R.id.fourthField, "abc.12345");
        form.findViewById(R.id.longFormLabel).performClick();
        Ui.nextStarted(form);
        signIn("a_twenty_char_name_1", "abc.12345");

        // On the phone route's password screen, a space inside the password gets the same refusal.
        RegisterNextActivity next = open(new Intent(form, RegisterNextActivity.class).putExtra("tel", "13900139000"));
        type(next, R.id.firstInput, "abc 12345");
        type(next, R.id.secondInput, "abc 12345");
        next.findViewById(R.id.secondDetail).performClick();
        Ui.dialogShowing("密码应同时包含字母和数字!");
    }
}
