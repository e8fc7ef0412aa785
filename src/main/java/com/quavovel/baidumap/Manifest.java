/*
 * Declares a single constant: the app's custom permission name, as a string.
 */
package com.quavovel.baidumap;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.quavovel.baidumap.permission.JPUSH_MESSAGE";
    }
}
