/*
 * Stand-in for the Getui push SDK (a push service that cannot be had here): keeps what the app
 * tells it (started, alias, badge).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private String alias;
    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean setBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAlias() {
        return alias;
    }

    public int getBadgeNum() {
        return badgeNum;
    }
}
