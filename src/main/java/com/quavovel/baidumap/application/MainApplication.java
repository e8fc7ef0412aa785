package com.quavovel.baidumap.application;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import me.leolin.shortcutbadger.ShortcutBadger;

import app.common.AppLifecycleObserver;
import app.common.BadgeCounter;
import app.common.CrashHandler;
import app.common.DebugUtils;
import app.common.ScreenManager;

import org.slf4j.LoggerFactory;

public class MainApplication  extends Application {
    private ScreenManager activityManager = null;
    private static MainApplication instance;

    /**
     * 获取ActivityManager
     */
    public ScreenManager getActivityManager() {
        return activityManager;
    }

    /**
     * 初始化EngineManager
     */
    public void initEngineManager(Context context) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        DebugUtils.checkDebuggableInNotDebugModel(this); // 在发布模式中确保Debuggable为false
        // Kept in a static field for the life of the process.
        instance = this;
        activityManager = ScreenManager.getScreenManager();
        //全局监听应用生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleObserver.INSTANCE);

        //记录日志
        LoggerFactory.getLogger(MainApplication.class).info("App started");

        //安装全局异常捕获
        CrashHandler.install(this);

		// Sets a count of 0 at start, then clears the counter's stored count, so each launch
		// begins with no badge.
		ShortcutBadger.applyCount(this, 0);
        // 清理Badge
        BadgeCounter badgeCounter = BadgeCounter.getInstance(this);
        badgeCounter.clearBadgeCount();
    }
    
    public void setWXPay() {
    }
    
    public void setActivityManager(ScreenManager activityManager) {
        this.activityManager = activityManager;
    }
}
