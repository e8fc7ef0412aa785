package app.common;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

/** The stack of open screens that the visitor pages close together. */
public class ScreenManager {
    private static ScreenManager instance;

    private final Deque<Activity> activities = new ArrayDeque<>();

    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /** Closes the screen and forgets it. */
    public void popActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
