/*
 * Opens MoreActivity as oldowner from the device list's toolbar and checks two flows. The first is
 * the shop ad title and the push switches, whose change is saved in the users record with vid
 * 9001. The second is the update offer, which downloads the served apk and starts the installer
 * with a readable content URI.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import testing.Ui;

/** The older settings page (MoreActivity), opened from the device list's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    private static MoreActivity open() {
        MainTabActivity tab = Ui.open(Old.signIn("oldowner", "abc12345"));
        tab.findViewById(R.id.toolbar_car_more).performClick();
        Intent more = Ui.nextStarted(tab);
        // The settings intent carries flag 3.
        assertEquals(3, more.getIntExtra("flag", 0));
        return Ui.open(more);
    }

    /**
     * Finds the signed-in account's server record by vid; the AssertionError fails the test if the
     * record is missing.
     */
    private static JSONObject owner() {
        for (Object o : Ui.server().getJSONArray("users")) {
            if ("9001".equals(((JSONObject) o).getString("vid"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void theShopAdShowsAndPushSwitchesAreSavedForTheAccount() {
        MoreActivity more = open();
        TextView ad = more.findViewById(R.id.ad_title);
        Ui.waitFor(() -> "官方网店新品上市".equals(ad.getText().toString()));
        // isroad reads 1 on the account once the page has loaded its ad.
        assertEquals("1", owner().getString("isroad"));

        more.findViewById(R.id.more_push).performClick();
        Dialog push = Ui.dialogShowing("推送设置");
        SwitchButton balance = push.findViewById(R.id.balance_notify);
        // balance_notify starts on, and one click turns it off before push_ok saves the switches.
        assertTrue(balance.getmSwitchon());
        balance.performClick();
        push.findViewById(R.id.push_ok).performClick();
        // With balance_notify off, the saved pushkg value becomes be.
        Ui.waitFor(() -> "be".equals(owner().getString("pushkg")));
        assertFalse(push.isShowing());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedDownloadedAndHandedToTheInstaller() {
        // versionFile holds the version number on its first line and the release notes below it;
        // version 2 here is enough to bring up the offer.
        Ui.server("{\"versionFile\":\"2\\n修复已知问题\"}");
        MoreActivity more = open();
        more.findViewById(R.id.more_update).performClick();
        AlertDialog offer = (AlertDialog) Ui.dialogShowing("有最新版本可用，是否现在升级?");
        assertEquals("升级", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // The apk body is served at /app.apk only after the offer is showing.
        Ui.server("{\"files\":{\"/app.apk\":\"UEsDBA==\"}}");
        // External storage is marked mounted before the upgrade tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = Ui.nextStarted(more);
        assertEquals("content", install.getData().getScheme());
        // A content URI together with FLAG_GRANT_READ_URI_PERMISSION lets the installer read the
        // downloaded file.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
