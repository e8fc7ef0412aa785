package com.quavovel.baidumap;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
