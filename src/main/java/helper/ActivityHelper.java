package helper;

import android.app.Activity;

/** Helper a screen creates for itself (RechargeActivity keeps one); it holds the screen. */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
