/*
 * Throws at startup when a release build is marked debuggable, comparing the build's DEBUG
 * constant with the ApplicationInfo flag.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quavovel.baidumap.BuildConfig;

public class DebugUtils {
    /** A release build (BuildConfig.DEBUG false) must not run as debuggable. */
    public static void checkDebuggableInNotDebugModel(Context context) {
        // The bit comes from android:debuggable.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!BuildConfig.DEBUG && debuggable) {
            throw new IllegalStateException("Debuggable must be false in a release build");
        }
    }
}
