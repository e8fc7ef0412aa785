/*
 * Calls Old.signIn with three credential pairs and checks the intent it returns. On success it
 * also checks what MainApplication now holds: the user and role ids and the three devices, the
 * GT03D first. An account with a single device goes straight to that device's map. A wrong
 * password returns to LoginActivity with AutoLogin false and an error toast.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

/** The older sign-in splash: the credentials come in the intent, the result picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class OldSignInTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void signInLoadsTheDevicesAndOpensTheDeviceList() {
        Intent next = Old.signIn("oldowner", "abc12345");
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainApplication app = MainApplication.getInstance();
        // User id 9001 is also the vid that OldSettingsTest uses to find this account's server
        // record.
        assertEquals("9001", app.getUserID());
        assertEquals("1", app.getRoleId());
        assertEquals(3, app.getCarList().size());
        assertEquals("潜伏GT03D", app.getCarList().get(0).gettName());
    }

    @Test
    public void theOnlyDeviceOfAnAccountOpensItsMapAtOnce() {
        Intent next = Old.signIn("oldsingle", "one12345");
        assertEquals(TrackMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GT06", next.getStringExtra("model"));
    }

    @Test
    public void aWrongPasswordGoesBackToSignInWithoutAutoLogin() {
        Intent next = Old.signIn("oldowner", "wrong");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Reading with default true makes the assertion fail if the extra is missing, not only if
        // it is true.
        assertFalse(next.getBooleanExtra("AutoLogin", true));
        assertEquals("用户名或密码不正确!", ShadowToast.getTextOfLatestToast());
    }
}
