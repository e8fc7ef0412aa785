/*
 * Robolectric tests that drive the older account screens against the server data in Ui. That data
 * is reset before each test. addUserScreen signs in as the owner and walks from the main tab
 * through more and account to the add form. fill enters a name, the same password twice and a
 * phone number, then submits. The checks read the server's users and devices afterwards. They
 * confirm that a new sub-account is stored under owner id 9001 and can sign in, that a taken name
 * is refused, and that transferring a device changes its vip_id to the sub-account's.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older account jobs: sub-accounts (AccountActivity, AddUserActivity) and moving a device to one (TerminalTransferActivity). */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    @Before
    public void resetServer() {
        // Each test starts from the same server data, so one test's writes never affect another.
        Ui.resetServer();
    }

    /**
     * Finds a user by login name in the server data; returns null when there is none.
     */
    private static JSONObject user(String name) {
        for (Object o : Ui.server().getJSONArray("users")) {
            if (name.equals(((JSONObject) o).getString("loginname"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static AddUserActivity addUserScreen() {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        tab.findViewById(R.id.toolbar_car_more).performClick();
        MoreActivity more = Ui.open(Ui.nextStarted(tab));
        more.findViewById(R.id.more_account).performClick();
        AccountActivity account = Ui.open(Ui.nextStarted(more));
        View add = account.findViewById(R.id.add_id);
        // The owner is expected to see the add button; asserting this first makes a hidden button
        // fail here rather than at the click.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        return Ui.open(Ui.nextStarted(account));
    }

    private static void fill(AddUserActivity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.vip_name)).setText(name);
        ((EditText) screen.findViewById(R.id.vip_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.vip_repwd)).setText(password);
        ((EditText) screen.findViewById(R.id.vip_tel)).setText("13912345678");
        // Submits the form; callers check the resulting toast or the next started screen.
        screen.findViewById(R.id.bt_register).performClick();
    }

    @Test
    public void anOwnerAddsASubAccountThatCanSignIn() {
        AddUserActivity screen = addUserScreen();
        fill(screen, "newsub", "pass123");
        // Success returns to the account list with a toast.
        Intent back = Ui.nextStarted(screen);
        assertEquals(AccountActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("新账户添加成功", ShadowToast.getTextOfLatestToast());
        // The new user is stored under the owner's id 9001 and can sign in through to the main
        // tab.
        assertEquals("9001", user("newsub").getString("parent"));
        assertEquals(MainTabActivity.class.getName(), Old.signIn("newsub", "pass123").getComponent().getClassName());
    }

    @Test
    public void aTakenNameIsRefused() {
        AddUserActivity screen = addUserScreen();
        fill(screen, "oldsub", "pass123");
        // The refusal arrives asynchronously, so the test waits for the toast text. The existing
        // user still has parent 9001, so it was not overwritten.
        Ui.waitFor(() -> "新账户添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9001", user("oldsub").getString("parent"));
    }

    @Test
    public void aDeviceMovesToASubAccount() {
        // The transfer screen is reached from the map title button's popup menu, and openMap is
        // shared with OldTrackMapTest.
        TrackMapActivity map = OldTrackMapTest.openMap(2);
        map.findViewById(R.id.title_right_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.terminal_transfer).performClick();
        TerminalTransferActivity transfer = Ui.open(Ui.nextStarted(map));
        Spinner to = transfer.findViewById(R.id.receiveId);
        // Receivers load in the background; only the existing sub-account oldsub is offered at
        // first.
        Ui.waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 1);
        assertEquals("oldsub", to.getAdapter().getItem(0));

        transfer.findViewById(R.id.transfer_ok).performClick();
        AlertDialog sure = (AlertDialog) Ui.dialogShowing("你确认要转移设备吗?");
        // Nothing moves until the confirmation dialog's positive button is pressed.
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainTabActivity.class.getName(), Ui.nextStarted(transfer).getComponent().getClassName());
        // The device now belongs to id 9002, the main tab is started and the transfer screen
        // finishes.
        assertEquals("9002", Old.device("868120000090011").getString("vip_id"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void aSubAccountAddedFromTheTransferScreenIsOfferedThere() {
        TrackMapActivity map = OldTrackMapTest.openMap(2);
        map.findViewById(R.id.title_right_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.terminal_transfer).performClick();
        TerminalTransferActivity transfer = Ui.open(Ui.nextStarted(map));
        // The transfer screen's own add button opens the same add form.
        transfer.findViewById(R.id.addnewid).performClick();
        AddUserActivity add = Ui.open(Ui.nextStarted(transfer));
        fill(add, "driver2", "pass123");

        // The way back carries no role: the screen opens without the add button instead of failing.
        TerminalTransferActivity again = Ui.open(Ui.nextStarted(add));
        assertEquals(View.GONE, again.findViewById(R.id.addnewid).getVisibility());
        Spinner to = again.findViewById(R.id.receiveId);
        // The reloaded list holds oldsub plus the new driver2, in second place.
        Ui.waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 2);
        assertEquals("driver2", to.getAdapter().getItem(1));
    }
}
