/*
 * Stand-in for ShortcutBadger (served only as an AAR; a launcher badge is a device feature): keeps
 * the count last shown on the launcher icon.
 */
package me.leolin.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {
    private static int count;

    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        count = badgeCount;
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    /** The count the launcher shows now. */
    public static int getCount() {
        return count;
    }
}
