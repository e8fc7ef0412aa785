/*
 * Runs process-wide setup once in onCreate and then serves as a shared holder for the signed-in
 * user's details, car lists and map data. onCreate publishes the instance for getInstance, takes
 * the ScreenManager singleton, registers a process lifecycle observer, logs startup, installs the
 * crash handler and zeroes the launcher badge. The remaining fields are plain getter and setter
 * state reached through getInstance(); nothing in this class persists them, so they last only as
 * long as the process.
 */
package com.quavovel.baidumap.application;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.quavovel.baidumap.ui.model.Car;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ProcessLifecycleOwner;

import me.leolin.shortcutbadger.ShortcutBadger;

import app.common.AppLifecycleObserver;
import app.common.BadgeCounter;
import app.common.CrashHandler;
import app.common.DebugUtils;
import app.common.ScreenManager;

import org.slf4j.LoggerFactory;

public class MainApplication  extends Application {
    /**
     * Filled in onCreate from ScreenManager.getScreenManager(); setActivityManager can replace it
     * afterward.
     */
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
        // Assigned before the observer, crash handler and badge steps, so any of them that reach
        // getInstance() get this object.
        instance = this;
        activityManager = ScreenManager.getScreenManager();
        //全局监听应用生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleObserver.INSTANCE);

        //记录日志
        LoggerFactory.getLogger(MainApplication.class).info("App started");

        //安装全局异常捕获
        CrashHandler.install(this);

		// Resets the launcher icon badge count to zero through ShortcutBadger; the app's own
		// BadgeCounter is cleared separately just after.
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

    // The session the older screens (com.quavovel.baidumap.main and its handlers) share.
    public BMapManager mBMapManager = null;
    /**
     * Starts as an empty string rather than null, unlike the other user fields, so getUserID()
     * returns non-null until null is set explicitly.
     */
    private String userID = "";
    private String userName;
    private String roleId;
    private String md5pwd;
    private String isroad;
    private String isWXBinding;
    /**
     * The getters below return these stored list references directly, so a change a caller makes
     * to a returned list is seen by every other caller.
     */
    private List<Car> carList = null;
    private List<Car> newList = null;
    private ArrayList<Context> contextList;
    private ArrayList<LatLng> points = null;
    private ArrayList<String> milArray;
    private ArrayList<String> speArray;
    private ArrayList<String> gpsArray;
    private ArrayList<String> getArray;

    /** Null until the application has been created. */
    public static MainApplication getInstance() {
        return instance;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMd5pwd() {
        return md5pwd;
    }

    public void setMd5pwd(String md5pwd) {
        this.md5pwd = md5pwd;
    }

    public String getIsroad() {
        return isroad;
    }

    public void setIsroad(String isroad) {
        this.isroad = isroad;
    }

    public void setIsWXBinding(String isWXBinding) {
        this.isWXBinding = isWXBinding;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = carList;
    }

    public List<Car> getNewList() {
        return newList;
    }

    public void setNewList(List<Car> newList) {
        this.newList = newList;
    }

    public ArrayList<Context> getContextList() {
        return contextList;
    }

    public void setContextList(ArrayList<Context> contextList) {
        this.contextList = contextList;
    }

    public void setPoints(ArrayList<LatLng> points) {
        this.points = points;
    }

    public void setMilArray(ArrayList<String> milArray) {
        this.milArray = milArray;
    }

    public void setSpeArray(ArrayList<String> speArray) {
        this.speArray = speArray;
    }

    public void setGpsArray(ArrayList<String> gpsArray) {
        this.gpsArray = gpsArray;
    }

    public void setGetArray(ArrayList<String> getArray) {
        this.getArray = getArray;
    }
}
