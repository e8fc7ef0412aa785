/* Stand-in for the JPush SDK (a push service that cannot be had here): keeps the alias the app sets and reports it set. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /** Keeps the alias and reports success (code 0) to the callback. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** The alias last set. */
    public static String getAlias() {
        return alias;
    }
}
