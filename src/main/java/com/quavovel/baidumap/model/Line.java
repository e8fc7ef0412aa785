/*
 * Plain mutable holder for one track point, filled field by field through setters with no checks
 * or conversion. Speed, time, direction and the like stay as the strings given, and any field that
 * is never set stays null.
 */
package com.quavovel.baidumap.model;

import com.baidu.mapapi.model.LatLng;

/**
 * 轨迹上的一个点: 显示坐标、原始坐标、速度、时间、状态、定位类型、方向、地址和停留时长(分)
 */
public class Line {
	private LatLng point;
	private LatLng point2;
	private String speed;
	private String gpstime;
	private String status;
	private String type;
	private String dir;
	private String address;
	/**
	 * Starts at 0 until setTimer is called; unlike the other fields it is a number, not a string.
	 */
	private long timer;

	public LatLng getPoint() {
		return point;
	}

	public void setPoint(LatLng point) {
		this.point = point;
	}

	public LatLng getPoint2() {
		return point2;
	}

	public void setPoint2(LatLng point2) {
		this.point2 = point2;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getGpstime() {
		return gpstime;
	}

	public void setGpstime(String gpstime) {
		this.gpstime = gpstime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTimer(long timer) {
		this.timer = timer;
	}
}
