/*
 * Serializable holder for the user data that login returns. It has one String field per key, each
 * with a getter and setter, so it can be filled as a bean from the datas object and passed in an
 * Intent or Bundle.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 登录返回的用户数据 (the datas of Login/userLogin and of the quick register).
 */
public class LoginResultDatas implements Serializable {
	/**
	 * Every value, flags and counts included, is kept as text exactly as received. Nothing is
	 * parsed or checked here, and a key missing from the answer stays null.
	 */
	private String vid;
	private String loginname;
	private String tel;
	private String rid;
	private String isroad;
	private String wxbd;
	private String limit;
	private String isvir;
	private String msgxf;
	private String simxf;
	private String terxf;
	private String upterto;
	private String showendtime;
	private String addter;
	private String vtcount;
	private String focus;
	private String monitor;
	private String mapType;
	private String showStreetView;
	private String coupon;
	/**
	 * The underscore stays in the name, so the bean property from getCoupon_url/setCoupon_url
	 * matches the key coupon_url.
	 */
	private String coupon_url;

	/**
	 * Accessors only return or replace the field, with no defaulting, so a vid that was never set
	 * reads back as null.
	 */
	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getIsroad() {
		return isroad;
	}

	public void setIsroad(String isroad) {
		this.isroad = isroad;
	}

	public String getWxbd() {
		return wxbd;
	}

	public void setWxbd(String wxbd) {
		this.wxbd = wxbd;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getIsvir() {
		return isvir;
	}

	public void setIsvir(String isvir) {
		this.isvir = isvir;
	}

	public String getMsgxf() {
		return msgxf;
	}

	public void setMsgxf(String msgxf) {
		this.msgxf = msgxf;
	}

	public String getSimxf() {
		return simxf;
	}

	public void setSimxf(String simxf) {
		this.simxf = simxf;
	}

	public String getTerxf() {
		return terxf;
	}

	public void setTerxf(String terxf) {
		this.terxf = terxf;
	}

	public String getUpterto() {
		return upterto;
	}

	public void setUpterto(String upterto) {
		this.upterto = upterto;
	}

	public String getShowendtime() {
		return showendtime;
	}

	public void setShowendtime(String showendtime) {
		this.showendtime = showendtime;
	}

	public String getAddter() {
		return addter;
	}

	public void setAddter(String addter) {
		this.addter = addter;
	}

	public String getVtcount() {
		return vtcount;
	}

	public void setVtcount(String vtcount) {
		this.vtcount = vtcount;
	}

	public String getFocus() {
		return focus;
	}

	public void setFocus(String focus) {
		this.focus = focus;
	}

	public String getMonitor() {
		return monitor;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getShowStreetView() {
		return showStreetView;
	}

	public void setShowStreetView(String showStreetView) {
		this.showStreetView = showStreetView;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getCoupon_url() {
		return coupon_url;
	}

	public void setCoupon_url(String coupon_url) {
		this.coupon_url = coupon_url;
	}
}
