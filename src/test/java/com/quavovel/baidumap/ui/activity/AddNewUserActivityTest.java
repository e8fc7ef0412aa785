/*
 * Robolectric tests of the sub-account form, run against the fake server in testing.Ui, which is
 * reset before every test. Each test opens AddNewUserActivity with a parent vid extra, fills its
 * fields through helpers shared with LoginActivityTest, submits, and then checks the toast, the
 * new user's record and the server's client log.
 */
package com.quavovel.baidumap.ui.activity;

import static testing.Ui.open;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.toast;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.type;
import static com.quavovel.baidumap.ui.activity.LoginActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AddNewUserActivityTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /**
     * Puts the phone number in eContractFirst and the same password in both eContractPhone and
     * eContractName, then clicks laySrc to submit. It returns at once without waiting, so callers
     * must poll for the outcome.
     */
    private static AddNewUserActivity addTo(String vid, String phone, String password) {
        AddNewUserActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddNewUserActivity.class).putExtra("vid", vid));
        type(add, R.id.eContractFirst, phone);
        type(add, R.id.eContractPhone, password);
        type(add, R.id.eContractName, password);
        add.findViewById(R.id.laySrc).performClick();
        return add;
    }

    @Test
    public void aSubAccountIsAddedUnderTheParentAndLogged() {
        AddNewUserActivity add = addTo("3001", "13912345678", "abc12");
        // The screen finishing is the sign that the server accepted the account, so the toast, the
        // parent link and the log are read only after it.
        Ui.waitFor(add::isFinishing);
        assertEquals("新账户添加成功\n", toast());
        assertEquals("3001", user("13912345678").getString("parent"));
        // The log entry arrives asynchronously, so its count is polled before the first entry is
        // read.
        Ui.waitFor(() -> Ui.server().getJSONArray("clientLogs").size() == 1);
        JSONArray logs = Ui.server().getJSONArray("clientLogs");
        assertEquals("android用户13912345678注册", logs.getJSONObject(0).getString("contents"));

        // Signing in with the same phone and password shows that the stored credentials work for
        // login.
        LoginActivityTest.signIn("13912345678", "abc12");
    }

    @Test
    public void aTakenNameIsRefused() {
        addTo("3001", "13912345678", "abc12");
        // Waiting until the first account exists makes the second submit meet a taken name instead
        // of racing the first request.
        Ui.waitFor(() -> user("13912345678") != null);
        AddNewUserActivity again = addTo("3001", "13912345678", "abc12");
        Ui.waitFor(() -> toast().contains("新账户添加失败"));
        // A refused add leaves the form open, so the user can retry with another name.
        assertFalse(again.isFinishing());
    }
}
