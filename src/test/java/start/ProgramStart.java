package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

/**
 * The program's start (README, ./start): opens the launcher screen under Robolectric, with the
 * manifest's application class and the stand-in server, and prints what each screen shows as the
 * user goes from the privacy consent to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Dialog consent = Ui.dialogShowing("同意");
        print(welcome, consent);

        consent.findViewById(R.id.tv_agree).performClick();
        Intent next = Ui.nextStarted(welcome);
        Activity signIn = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(signIn, null);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity, Dialog dialog) {
        System.out.println("===== " + activity.getClass().getSimpleName() + " =====");
        System.out.print(Ui.text(activity));
        if (dialog != null) {
            System.out.println("----- dialog -----");
            System.out.print(Ui.text(dialog.getWindow().getDecorView()));
        }
        System.out.println();
    }
}
