/*
 * Builds ValidateActivity with the account's vid, phone and user name, asks for a code and reads
 * the code the server recorded under smsCodes for that phone. A wrong code must give the failure
 * toast. The recorded code then starts FindPwdActivity with the account name.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.FindPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older check of a password-reset code sent to the account's phone (ValidateActivity). */
@RunWith(RobolectricTestRunner.class)
public class OldPasswordResetTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void theCodeSentToThePhoneOpensSettingANewPasswordAndAWrongOneIsRefused() {
        Intent intent = new Intent().putExtra("vid", "9001").putExtra("tel", "13800138001").putExtra("username", "oldowner");
        ValidateActivity validate = Robolectric.buildActivity(ValidateActivity.class, intent).setup().get();
        assertEquals("oldowner", ((TextView) validate.findViewById(R.id.real_user)).getText().toString());
        validate.findViewById(R.id.get_code).performClick();
        // Both levels are checked because smsCodes can be absent until the first code is sent.
        Ui.waitFor(() -> Ui.server().getJSONObject("smsCodes") != null
                && Ui.server().getJSONObject("smsCodes").getString("13800138001") != null);
        String code = Ui.server().getJSONObject("smsCodes").getString("13800138001");

        EditText typed = validate.findViewById(R.id.validate_code);
        // The wrong code is picked to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        typed.setText(code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.validate).performClick();
        Ui.waitFor(() -> "验证失败!".equals(ShadowToast.getTextOfLatestToast()));

        typed.setText(code);
        Ui.idleFor(1);
        validate.findViewById(R.id.validate).performClick();
        Intent next = Ui.nextStarted(validate);
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("oldowner", next.getStringExtra("account"));
    }
}
