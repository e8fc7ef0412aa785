/*
 * Robolectric tests of binding a device to the owner's account, started from the main tab's
 * toolbar. The server data is reset before each test. open signs in, reaches the add screen and
 * dismisses the first-visit hint. bind types a name and an IMEI, then taps complete. Each test
 * then checks the next started screen, the latest toast or the stored device fields.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** Binding a device to the account (AddTerminalActivity), from the device list's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class OldAddDeviceTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    /**
     * Shared entry: asserts that the hint shows and that the first tap on complete only hides it.
     */
    private static AddTerminalActivity open() {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        tab.findViewById(R.id.toolbar_car_order).performClick();
        AddTerminalActivity add = Ui.open(Ui.nextStarted(tab));
        // The first visit shows the scanning hint; the first tap only closes it.
        View hint = add.findViewById(R.id.zhezhao);
        assertEquals(View.VISIBLE, hint.getVisibility());
        add.findViewById(R.id.complete).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        return add;
    }

    private static void bind(AddTerminalActivity add, String name, String imei) {
        ((EditText) add.findViewById(R.id.term_name)).setText(name);
        ((EditText) add.findViewById(R.id.term_imei)).setText(imei);
        // The same button that closed the hint now submits the form.
        add.findViewById(R.id.complete).performClick();
    }

    @Test
    public void aFreeDeviceIsBoundAndTheListReloads() {
        AddTerminalActivity add = open();
        bind(add, "新车", "868120000090099");
        Intent list = Ui.nextStarted(add);
        assertEquals(MainTabActivity.class.getName(), list.getComponent().getClassName());
        // A successful bind restarts the main tab with previous=add so the device list reloads.
        assertEquals("add", list.getStringExtra("previous"));
        // The device record now carries owner id 9001 and the typed name.
        assertEquals("9001", Old.device("868120000090099").getString("vip_id"));
        assertEquals("新车", Old.device("868120000090099").getString("tname"));
    }

    @Test
    public void aScannedCodeShorterThanFiveCharactersNamesTheDeviceAfterAllOfIt() {
        AddTerminalActivity add = open();
        // The title button opens the scanner; receiveResult then feeds back a code as if the
        // scanner returned OK.
        add.findViewById(R.id.title_right_button).performClick();
        Intent scan = Ui.nextStarted(add);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1234"));
        assertEquals("1234", ((EditText) add.findViewById(R.id.term_imei)).getText().toString());
        // The four-character code fills the IMEI field, and all of it is used in the generated
        // name trk-1234.
        assertEquals("trk-1234", ((EditText) add.findViewById(R.id.term_name)).getText().toString());
    }

    @Test
    public void aDeviceOfAnotherAccountOrOfNoPlatformIsRefused() {
        AddTerminalActivity add = open();
        bind(add, "别人的车", "868120000090031");
        // Refusals come back asynchronously as toasts, each with its own message.
        Ui.waitFor(() -> "此设备已被使用，请勿重复添加".equals(ShadowToast.getTextOfLatestToast()));
        bind(add, "假车", "123456789012345");
        Ui.waitFor(() -> "设备不属于本平台".equals(ShadowToast.getTextOfLatestToast()));
        // A device owned by 9003 keeps that owner after the refused bind.
        assertEquals("9003", Old.device("868120000090031").getString("vip_id"));
    }
}
