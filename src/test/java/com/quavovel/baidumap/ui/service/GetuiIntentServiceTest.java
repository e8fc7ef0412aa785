/*
 * Robolectric tests of push handling. Setup registers a launcher with a badge receiver, stores the
 * signed-in account in the "CarGps" preferences and initialises PushManager as sign-in does; that
 * binds the "Scarid" value as the alias. Pushes to that alias must post notifications and send
 * badge-count broadcasts. Opening a notification must open the message centre and reset the badge
 * to zero, and the count never goes above 99.
 */
package com.quavovel.baidumap.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.igexin.sdk.PushManager;
import com.quavovel.baidumap.ui.activity.MessageActivity;
import com.quavovel.baidumap.ui.activity.MessageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;
import testing.Ui;

/** Push: the Getui client started at sign-in binds the account's alias, and alarms pushed to it show. */
@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("CarGps", Context.MODE_PRIVATE);
    /**
     * A receiver is registered for this action below, and badge() reads counts back from
     * broadcasts carrying it.
     */
    private static final String BADGE_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    @Before
    public void signedIn() {
        Ui.resetServer();
        // The launcher that shows the badge: a home screen and its badge receiver.
        ComponentName home = new ComponentName("launcher.home", "launcher.home.Home");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, homeFilter);
        ComponentName badge = new ComponentName("launcher.home", "launcher.home.Badge");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(badge);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(badge, new IntentFilter(BADGE_UPDATE));
        // Starts each test from a zero badge.
        ShortcutBadger.removeCount(app);
        // "Scarid" becomes the push alias, as the first test asserts through getAlias.
        prefs.edit().putString("vid", "7001").putString("Scarid", "alarmuser").putString("messageType", "").commit();
        // As LoginActivity does once the user is in.
        PushManager.getInstance().initialize(app);
    }

    private static boolean push(String alias, String title, String content) {
        // Title and content are inserted without escaping, so they must not contain quotes or
        // backslashes.
        String payload = "{\"title\":\"" + title + "\",\"content\":\"" + content + "\"}";
        return PushManager.getInstance().pushToAlias(alias, payload.getBytes(StandardCharsets.UTF_8));
    }

    /** The count in the last badge update sent to the launcher. */
    private int badge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from the newest broadcast so the latest count wins; -1 means no update was sent or
        // it lacked the extra. After two pushes the updates carry 1 and then 2, so this returns 2.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (BADGE_UPDATE.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aPushedAlarmNotifiesBumpsTheBadgeAndOpensTheMessageCentre() {
        assertEquals("alarmuser", PushManager.getInstance().getAlias());
        assertTrue(push("alarmuser", "低电报警", "送货车电量低于10%"));
        assertTrue(push("alarmuser", "防拆报警", "家用车被拆除"));

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        // Posting order is not relied on, so the notification is picked by its title.
        Notification first = "低电报警".equals(shown.get(0).extras.getString(Notification.EXTRA_TITLE)) ? shown.get(0) : shown.get(1);
        assertEquals("送货车电量低于10%", first.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, badge());

        // The notification opens the message centre with no extras; opening it clears the badge.
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertNull(open.getExtras());
        MessageActivity centre = MessageActivityTest.open(open);
        assertTrue(MessageActivityTest.rows(centre).get(1).contains("送货车 低电报警"));
        // Opening the message centre resets both the broadcast count and the stored "badgeCount"
        // to 0.
        assertEquals(0, badge());
        assertEquals(0, prefs.getInt("badgeCount", -1));
    }

    @Test
    public void theBadgeStopsAtNinetyNine() {
        // Seeded at the cap, so one more push would make 100, yet the broadcast count stays at 99.
        prefs.edit().putInt("badgeCount", 99).commit();
        assertTrue(push("alarmuser", "震动报警", "送货车检测到震动"));
        assertEquals(99, badge());
    }
}
