/*
 * Signs in with both checkboxes ticked and changes the password on the modify screen, first with a
 * wrong old password and then with the right one. The new password must end up in the CarGps and
 * BcxUserAccountFile preferences and let the next sign-in screen go on to the main screen by
 * itself.
 */
package com.quavovel.baidumap.ui.activity;

import static testing.Ui.open;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.prefs;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.toast;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void aChangedPasswordIsSavedSoTheNextStartSignsInWithIt() {
        LoginActivity login = LoginActivityTest.openSignIn();
        ((CheckBox) login.findViewById(R.id.secondary_check)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.primary_check)).setChecked(true);
        LoginActivityTest.submit(login, "zhangsan", "abc12345");
        // Takes the screen the sign-in started off the queue, so the later nextStarted call only
        // sees the next sign-in's launch.
        Ui.nextStarted(login);

        ModifyPasswordActivity modify = open(new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class));
        type(modify, R.id.eContractFirst, "abc12346");
        type(modify, R.id.eContractValue, "newpass1");
        type(modify, R.id.eContractValueR, "newpass1");
        modify.findViewById(R.id.txtValueR).performClick();
        // A wrong old password only shows a toast; the screen stays open for another try.
        Ui.waitFor(() -> toast().contains("原密码错误"));

        type(modify, R.id.eContractFirst, "abc12345");
        modify.findViewById(R.id.txtValueR).performClick();
        // The screen finishes only after the change succeeds.
        Ui.waitFor(modify::isFinishing);
        assertEquals("修改成功\n", toast());
        assertEquals("newpass1", prefs("CarGps").getString("Password", ""));
        assertEquals("newpass1", prefs("CarGps").getString("hiddenpwd", ""));
        assertEquals("newpass1", prefs("BcxUserAccountFile").getString("zhangsan", ""));

        LoginActivity next = LoginActivityTest.openSignIn();
        // The saved new password signs in on its own and goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), Ui.nextStarted(next).getComponent().getClassName());
    }
}
