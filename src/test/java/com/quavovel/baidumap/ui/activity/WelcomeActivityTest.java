/*
 * Robolectric tests of the launcher entry activity's start-up branches: first-run consent,
 * rejecting consent into visitor mode, a forced update, and the ad shown once consent is recorded.
 * Each test resets the fake server, sets its JSON answer through Ui.server where needed, and
 * launches the activity as a launcher tap would. Results are read from the next started intent,
 * the dialogs on screen and the "CarGps" preferences the app writes.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

import app.res.ViewIds2;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * This is the preference file the activity itself writes. Tests read "verCode" and "visitor"
     * from it, and the ad test seeds "verCode" before launch.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void resetServer() {
        // Clears any answer an earlier test set, so each test starts from the server's default
        // response.
        Ui.resetServer();
    }

    private WelcomeActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches a launcher start. setup() then runs the
        // activity through create, start and resume, so dialogs it shows at start-up are already
        // on screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAsksForConsentAndAgreeOpensSignIn() {
        WelcomeActivity welcome = launch();
        Dialog consent = Ui.dialogShowing("用户隐私政策");

        // The policy link in the consent text opens the privacy page.
        Spanned text = (Spanned) ((TextView) consent.findViewById(R.id.privacy)).getText();
        // Takes the first clickable span as the policy link and clicks it with its own TextView,
        // just as a tap on the link would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(consent.findViewById(R.id.privacy));
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("1", policy.getStringExtra("type"));

        // Agreeing must do three things, all checked below: store verCode "1", start the sign-in
        // page and finish the welcome page.
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(welcome).getComponent().getClassName());
        assertEquals("1", prefs.getString("verCode", ""));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void rejectingConsentOffersVisitorMode() {
        WelcomeActivity welcome = launch();
        Ui.dialogShowing("用户隐私政策").findViewById(R.id.tv_reject).performClick();
        Dialog prompt = Ui.dialogShowing("访客模式");
        prompt.findViewById(R.id.sb_open).performClick();
        assertEquals(VisitorActivity.class.getName(), Ui.nextStarted(welcome).getComponent().getClassName());
        assertTrue(prefs.getBoolean("visitor", false));
    }

    @Test
    public void forcedUpdateOfThisVersionShowsTheUpdateAndCancelCloses() {
        // Going by the test's name, this version block marks the running version for a forced
        // update. The dialog is then located by the message text this response carries.
        Ui.server("{\"version\":{\"androidUpdate\":\"1\",\"androidVersions\":\"0,1\",\"msg\":\"请升级到2.0\"}}");
        WelcomeActivity welcome = launch();
        Dialog update = Ui.dialogShowing("请升级到2.0");
        // Cancelling the forced update finishes the activity instead of going on.
        update.findViewById(R.id.btn_cancel).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void adOfTheDayShowsWithItsCountdownAndSkipOpensSignIn() throws Exception {
        // Seeds the value that agreeing stores, so the launch behaves as if consent were already
        // given.
        prefs.edit().putString("verCode", "1").commit();
        // A real PNG from the app's resources is served base64-encoded under the ad image's path,
        // giving the ad page an image it can decode.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/main/res/drawable/settingicon.png"));
        Ui.server("{\"ad\":{\"img\":\"http://api.example/ad.png\",\"url\":\"http://shop.example/item\"},"
                + "\"files\":{\"/ad.png\":\"" + Base64.getEncoder().encodeToString(png) + "\"}}");
        WelcomeActivity welcome = launch();
        // adArrived reads the activity's private adverDatas field by reflection and reports when
        // it has been filled.
        Ui.waitFor(() -> Ui.server().getJSONObject("ad") != null && adArrived(welcome));
        // Runs two seconds of looper time before the ad page's intent is expected.
        Ui.idleFor(2000);
        Intent adIntent = Ui.nextStarted(welcome);
        assertEquals(AdvertisementActivity.class.getName(), adIntent.getComponent().getClassName());

        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, adIntent).setup().get();
        ImageView image = ad.findViewById(ViewIds2.iconView);
        // The image loads asynchronously. After it appears, one more second of idling leaves the
        // countdown label reading "2s".
        Ui.waitFor(() -> image.getDrawable() != null);
        Ui.idleFor(1000);
        assertEquals("2s", ((TextView) ad.findViewById(ViewIds2.subtitleText)).getText().toString());
        // titleText works as the skip control and goes straight to sign-in.
        ad.findViewById(ViewIds2.titleText).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(ad).getComponent().getClassName());
    }

    /**
     * If the field is missing, this throws an AssertionError carrying the reflection error instead
     * of returning false.
     */
    private static boolean adArrived(WelcomeActivity welcome) {
        try {
            java.lang.reflect.Field f = WelcomeActivity.class.getDeclaredField("adverDatas");
            f.setAccessible(true);
            return f.get(welcome) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
