package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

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
 * user goes from the privacy consent to the sign-in screen and signs in to the map of the devices.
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

        // Signing in with the stand-in server's seed account maptester opens the map of its devices.
        ((TextView) signIn.findViewById(R.id.search_input)).setText("maptester");
        ((TextView) signIn.findViewById(R.id.edit_text)).setText("abc12345");
        ((CheckBox) signIn.findViewById(R.id.select_check)).setChecked(true);
        signIn.findViewById(R.id.title).performClick();
        Intent main = Ui.nextStarted(signIn);
        Activity map = Robolectric.buildActivity(activityClass(main), main).setup().get();
        Ui.waitFor(() -> Ui.text(map).contains("蓝色小车"));
        print(map, null);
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
