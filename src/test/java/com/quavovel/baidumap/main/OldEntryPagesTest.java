/*
 * Runs the first-run guide, the three intro pages and the mileage help page under Robolectric. For
 * each, it checks which screen the button starts and what the page leaves in the CarGps shared
 * preferences. The prefs field opens the same private store the screens write, so the values they
 * save can be read back right after a click. These tests set no server data, so there is no
 * resetServer step.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

/** The older first-run guide and intro pages and the mileage help page. */
@RunWith(RobolectricTestRunner.class)
public class OldEntryPagesTest {
    /**
     * guidances records which entry page was passed: 1 after the guide and 2 after the intro
     * pages, each test starting from a fresh Robolectric store.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Test
    public void theGuideOpensRegisteringOrSigningIn() {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        guide.findViewById(R.id.enter_guidance).performClick();
        Intent register = Ui.nextStarted(guide);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("guidance", register.getStringExtra("previous"));
        assertEquals(1, prefs.getInt("guidances", 0));

        // A second guide activity is built because the first one has already started the register
        // screen.
        guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        guide.findViewById(R.id.enter_login).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(guide).getComponent().getClassName());
        assertTrue(prefs.getBoolean("zhezhao", false));
    }

    @Test
    public void theIntroPagesEndInSigningIn() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pages = intro.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // The pager jumps straight to the last of its three pages, where startgo is pressed.
        pages.setCurrentItem(2);
        Ui.waitFor(() -> pages.getCurrentItem() == 2);
        intro.findViewById(R.id.startgo).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(intro).getComponent().getClassName());
        // The intro sets guidances to 2 outright, since this test's store started without the key.
        assertEquals(2, prefs.getInt("guidances", 0));
    }

    @Test
    public void theMileageHelpShowsItsPageAndGoesBackToTheBike() {
        MileageInstructionActivity help = Robolectric.buildActivity(MileageInstructionActivity.class).setup().get();
        WebView page = help.findViewById(R.id.webview);
        // The help text is a bundled asset page, checked through the WebView shadow's last loaded
        // URL.
        assertEquals("file:///android_asset/mileage_instructions.html", shadowOf(page).getLastLoadedUrl());
        help.findViewById(R.id.know).performClick();
        Ui.idleFor(1);
        assertEquals(OtherTrackActivity.class.getName(), Ui.nextStarted(help).getComponent().getClassName());
        // Leaving the help page starts OtherTrackActivity and finishes the help activity itself.
        assertTrue(help.isFinishing());
    }
}
