/*
 * Carries one alarm record: a numeric type, the time it was added, a text field, the device
 * serial, and a latitude and longitude pair kept as strings, each exposed through a plain getter
 * and setter.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 报警的信息
 */
public class Alarm implements Serializable {

	/**
	 * Boxed Integer, so the alarm type stays null when it is absent rather than defaulting to 0.
	 */
	private Integer types;
	private String addtime;
	private String comm;
	private String lat;
	private String sn;
	private String lon;

	public String getAddtime() {
		return addtime;
	}

	public String getComm() {
		return comm;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getSn() {
		return sn;
	}

	public Integer getTypes() {
		return types;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setComm(String comm) {
		this.comm = comm;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setTypes(Integer types) {
		this.types = types;
	}

}
