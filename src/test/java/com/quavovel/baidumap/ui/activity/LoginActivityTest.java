/*
 * Robolectric tests drive the sign-in screen against the fake server and check what it stores and
 * which screen it opens. The CarGps preferences receive the signed-in user's vid, name, password
 * and device count, plus the visitor flag. The BcxUserAccountFile preferences map each saved login
 * name to its password and feed the saved-accounts drop-down. The static helpers open the screen,
 * fill and submit the form, and read the last toast and a server user.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final SharedPreferences prefs = prefs("CarGps");
    /**
     * Each key is a login name and its value is that account's password.
     */
    private final SharedPreferences accounts = prefs("BcxUserAccountFile");

    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The sign-in screen as the launcher opens it. */
    static LoginActivity openSignIn() {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types into the field of a screen. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Fills the sign-in form, agrees to the policy and taps 登录. */
    static void submit(LoginActivity login, String user, String password) {
        type(login, R.id.search_input, user);
        type(login, R.id.edit_text, password);
        ((CheckBox) login.findViewById(R.id.select_check)).setChecked(true);
        // select_check is the consent box that must be ticked; the view with id title is the
        // sign-in button.
        login.findViewById(R.id.title).performClick();
    }

    /** Signs in from a fresh sign-in screen and returns the main screen's intent. */
    static Intent signIn(String user, String password) {
        LoginActivity login = openSignIn();
        submit(login, user, password);
        // The sign-in screen is expected to start MainActivity; the assertion fails otherwise.
        Intent main = Ui.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** The text of the last toast shown (the screens' showToast). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives an empty string when no toast has been shown and does not trim, unlike
        // HistoryActivityTest.toast.
        return toast == null ? "" : Ui.text(toast.getView());
    }

    static JSONObject user(String loginname) {
        // Searches the fake server's users in order by exact loginname and returns null when none
        // matches.
        for (Object o : Ui.server().getJSONArray("users")) {
            if (loginname.equals(((JSONObject) o).getString("loginname"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void signInOpensMainWithItsExtrasAndStoresTheUser() {
        LoginActivity login = openSignIn();
        ((CheckBox) login.findViewById(R.id.secondary_check)).setChecked(true);
        submit(login, "zhangsan", "abc12345");
        Intent main = Ui.nextStarted(login);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("type"));
        assertEquals("1", main.getStringExtra("coupon"));
        assertEquals("http://web.tracker.example/coupon.html", main.getStringExtra("coupon_url"));
        assertTrue(login.isFinishing());
        assertEquals("3001", prefs.getString("vid", ""));
        assertEquals("zhangsan", prefs.getString("Scarid", ""));
        assertEquals("abc12345", prefs.getString("Password", ""));
        assertEquals(1, prefs.getInt("ternumber", 0));
        assertEquals("abc12345", accounts.getString("zhangsan", ""));
        // The login log reaches the server separately from the screen change, so the test waits
        // until exactly one entry has arrived.
        Ui.waitFor(() -> Ui.server().getJSONArray("loginLogs").size() == 1);
        assertEquals("3001", Ui.server().getJSONArray("loginLogs").getJSONObject(0).getString("vipid"));
    }

    @Test
    public void wrongPasswordUnknownNameAndEmptyFieldsAreRefusedWithTheirMessages() {
        LoginActivity login = openSignIn();
        // The checks are refused in turn: an empty name, an empty password, a wrong password and
        // an unknown name, each with its own dialog, which is dismissed before the next attempt.
        // No screen is started and no vid is stored.
        submit(login, "", "abc12345");
        Ui.dialogShowing("请输入正确的账号名!").dismiss();
        submit(login, "zhangsan", "");
        Ui.dialogShowing("请输入正确的密码!").dismiss();
        submit(login, "zhangsan", "abc123456");
        Ui.dialogShowing("用户名或密码不正确!").dismiss();
        submit(login, "nobody", "abc12345");
        Ui.dialogShowing("用户名不存在!");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs.getString("vid", ""));
    }

    @Test
    public void anImeiWithNoAccountIsRegisteredBoundAndSignedIn() {
        // An IMEI-style name with no account is signed in anyway and opens the main screen with
        // type 2.
        Intent main = signIn("868120300000302", "pass1");
        assertEquals("2", main.getStringExtra("type"));

        JSONObject user = user("868120300000302");
        // The server stores a fixed 32-character value as the new user's password, and the device
        // with that sn gets the new user's vid.
        assertEquals("A79E73528F084D89FA93E8285490E2F7", user.getString("password"));
        JSONArray devices = Ui.server().getJSONArray("devices");
        for (Object o : devices) {
            JSONObject device = (JSONObject) o;
            if ("868120300000302".equals(device.getString("sn"))) {
                assertEquals(user.getString("vid"), device.getString("vid"));
            }
        }
        assertEquals(user.getString("vid"), prefs.getString("vid", ""));
    }

    @Test
    public void savedAccountsDropDownFillsTheFormAndDeletes() {
        accounts.edit().putString("zhangsan", "abc12345").putString("lisi", "lisi123").commit();
        LoginActivity login = openSignIn();
        login.findViewById(R.id.right_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.dropdownList);
        int zhangsan = -1;
        // The order of the saved accounts is not fixed, so the loop finds zhangsan's row index; it
        // stays -1 if the name is missing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            zhangsan = "zhangsan".equals(list.getAdapter().getItem(i)) ? i : zhangsan;
        }

        list.performItemClick(null, zhangsan, zhangsan);
        assertEquals("zhangsan", ((TextView) login.findViewById(R.id.search_input)).getText().toString());
        assertEquals("abc12345", ((TextView) login.findViewById(R.id.edit_text)).getText().toString());
        assertFalse(popup.isShowing());

        login.findViewById(R.id.right_button).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list = popup.getContentView().findViewById(R.id.dropdownList);
        View row = list.getAdapter().getView(zhangsan, null, list);
        // The row's delete button removes the saved account from the preferences and from the
        // adapter, leaving only lisi.
        row.findViewById(R.id.ib_delete).performClick();
        assertFalse(accounts.contains("zhangsan"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("lisi", list.getAdapter().getItem(0));
    }

    @Test
    public void autoSignInOnTheNextStartUsesTheRememberedAccount() {
        LoginActivity first = openSignIn();
        ((CheckBox) first.findViewById(R.id.primary_check)).setChecked(true);
        submit(first, "zhangsan", "abc12345");
        Ui.nextStarted(first);

        LoginActivity next = openSignIn();
        assertEquals(MainActivity.class.getName(), Ui.nextStarted(next).getComponent().getClassName());
        assertTrue(((CheckBox) next.findViewById(R.id.secondary_check)).isChecked());
    }

    @Test
    public void signInWithoutConsentAsksAndRefusingOpensVisitorMode() {
        LoginActivity login = openSignIn();
        type(login, R.id.search_input, "zhangsan");
        type(login, R.id.edit_text, "abc12345");
        // Submitting without consent shows the privacy dialog, and refusing it opens visitor mode,
        // sets visitor to true and closes the sign-in screen.
        login.findViewById(R.id.title).performClick();
        Ui.dialogShowing("隐私政策").findViewById(R.id.disagreeButton).performClick();
        assertEquals(VisitorActivity.class.getName(), Ui.nextStarted(login).getComponent().getClassName());
        assertTrue(prefs.getBoolean("visitor", false));
        assertTrue(login.isFinishing());
    }
}
