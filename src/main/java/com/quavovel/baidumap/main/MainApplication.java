/*
 * Holds process-wide session state and initialises third-party services once when the process
 * starts. onCreate stores the instance in a static field, initialises the Baidu map SDK, then
 * starts JPush and registers a notification style under id 1. Everything else is plain getters and
 * setters that let activities share login data, car lists and track arrays without passing them
 * through Intents. getInstance returns null until onCreate has run, which matters for activities
 * that read it in field initialisers.
 */
package com.quavovel.baidumap.main;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.SparseBooleanArray;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.Car;

import java.util.ArrayList;
import java.util.List;

/**
 * app全局
 */
public class MainApplication extends Application {
	/**
	 * Starts as "" rather than null, unlike most fields here, so callers can compare it before
	 * login without a null check.
	 */
	private String userID = "";// 用户的id ,指的是用户登陆后的id
	private String addr = "";
	/**
	 * The list fields stay null until a setter runs, so readers must check for null.
	 */
	private List<Car> carList = null;
	private List<Car> newList = null;
	private List<String> relList = null;
	private List<String> dirList = null;
	private ArrayList<LatLng> points = null;
	/**
	 * Maps int keys to booleans without boxing; it stays null until setHashMap is called.
	 */
	private SparseBooleanArray hashMap = null;

	/**
	 * Public and also reachable through getters, so either path reads the same list.
	 */
	public ArrayList<String> milArray;// 里程
	public ArrayList<String> speArray;// 速度
	public ArrayList<String> gpsArray;// gps
	public ArrayList<String> getArray;// 状况

	private String isroad;

	// 百度地图
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";// baidu
	/**
	 * Assigned only in onCreate and never cleared, so it lives as long as the process.
	 */
	private static MainApplication mInstance = null;// 实例
	public boolean m_bKeyRight = true;

	BMapManager mBMapManager = null;

	private String md5pwd; // 密码
	private ArrayList<Context> contextList;
	private String userName; // 当前用户名

	private String roleId;// 当前角色id

	// 微信支付类型
	public String wxPayType;
	public String wxOrder;
	// 微信是否绑定
	public String isWXBinding;

	// 价格和年份
	public String priceAndYear;

	public String getIsWXBinding() {
		return isWXBinding;
	}

	public void setIsWXBinding(String isWXBinding) {
		this.isWXBinding = isWXBinding;
	}

	public String getPriceAndYear() {
		return priceAndYear;
	}

	public void setPriceAndYear(String priceAndYear) {
		this.priceAndYear = priceAndYear;
	}

	public String getWxPayType() {
		return wxPayType;
	}

	public void setWxPayType(String wxPayType) {
		this.wxPayType = wxPayType;
	}

	public String getWxOrder() {
		return wxOrder;
	}

	public void setWxOrder(String wxOrder) {
		this.wxOrder = wxOrder;
	}

	public String getIsroad() {
		return isroad;
	}

	public void setIsroad(String isroad) {
		this.isroad = isroad;
	}

	public String getMd5pwd() {
		return md5pwd;
	}

	public void setMd5pwd(String md5pwd) {
		this.md5pwd = md5pwd;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller are visible to every other
	 * reader.
	 */
	public ArrayList<Context> getContextList() {
		return contextList;
	}

	public void setContextList(ArrayList<Context> contextList) {
		this.contextList = contextList;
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

	public List<String> getDirList() {
		return dirList;
	}

	public void setDirList(List<String> dirList) {
		this.dirList = dirList;
	}

	public ArrayList<String> getSpeArray() {
		return speArray;
	}

	public void setSpeArray(ArrayList<String> speArray) {
		this.speArray = speArray;
	}

	public ArrayList<String> getMilArray() {
		return milArray;
	}

	public void setMilArray(ArrayList<String> milArray) {
		this.milArray = milArray;
	}

	public ArrayList<String> getGpsArray() {
		return gpsArray;
	}

	public void setGpsArray(ArrayList<String> gpsArray) {
		this.gpsArray = gpsArray;
	}

	public ArrayList<String> getGetArray() {
		return getArray;
	}

	public void setGetArray(ArrayList<String> getArray) {
		this.getArray = getArray;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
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

	public List<String> getRelList() {
		return relList;
	}

	public void setRelList(List<String> relList) {
		this.relList = relList;
	}

	public ArrayList<LatLng> getPoints() {
		return points;
	}

	public void setPoints(ArrayList<LatLng> points) {
		this.points = points;
	}

	public SparseBooleanArray getHashMap() {
		return hashMap;
	}

	public void setHashMap(SparseBooleanArray hashMap) {
		this.hashMap = hashMap;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so that code run during initialisation can already reach
		// getInstance.
		mInstance = this;

		// Must run before any MapView is inflated; the application context is passed so that no
		// activity is held.
		SDKInitializer.initialize(getApplicationContext()); // 地图初始化
		JPushInterface.setDebugMode(false);// 关闭调试日志
		JPushInterface.init(this);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				getApplicationContext());
		builder.statusBarDrawable = R.drawable.iconner;// 通知图标
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为自动消失
		// The bitwise OR combines both defaults, so the notification plays the default sound and
		// also vibrates.
		builder.notificationDefaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE; // 设置为铃声和震动
		// Registers the style under id 1, the number by which JPush selects this builder.
		JPushInterface.setPushNotificationBuilder(1, builder);// 设置通知样式
	}

	/**
	 * 单例模式中获取唯一的MainApplication实例
	 */
	public static MainApplication getInstance() {
		// Returns null if called before onCreate, for example from a static initialiser.
		return mInstance;

	}

}
