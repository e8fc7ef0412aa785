/*
 * Keeps the unread-push count in the "CarGps" preferences and mirrors it on the launcher icon
 * through ShortcutBadger, using one shared instance tied to the application context.
 */
package app.common;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/** The launcher badge: the count of unread pushes, kept in the preferences, 0 to 99. */
public class BadgeCounter {
    private static final String KEY = "badgeCount";
    private static BadgeCounter instance;

    private final Context context;
    private final PreferenceStore store;

    private BadgeCounter(Context context) {
        this.context = context;
        this.store = new PreferenceStore(context, "CarGps");
    }

    public static synchronized BadgeCounter getInstance(Context context) {
        // A new instance is built when a different application context is passed, so the stored
        // context matches the one in use.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BadgeCounter(context.getApplicationContext());
        }
        return instance;
    }

    public int incrementBadgeCount() {
        // The count is capped: at 99 the next push still gives 99.
        int count = Math.min(99, store.getInt(KEY) + 1);
        store.putInt(KEY, count);
        ShortcutBadger.applyCount(context, count);
        return count;
    }

    public void clearBadgeCount() {
        store.putInt(KEY, 0);
        ShortcutBadger.removeCount(context);
    }
}
