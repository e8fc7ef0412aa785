/*
 * Holds the pricing and card details for a recharge. Yearly platform, SIM and service fees are
 * boxed integers and activity prices are strings. The card's vip id, serial, name, SIM, version,
 * validity dates, model and send count are also kept. Every field is a plain getter and setter
 * pair with no validation or computed values, so derived figures such as totals have to be worked
 * out by callers.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 充值卡的信息
 */
public class RechargeData implements Serializable {

	/**
	 * Boxed Integer fees stay null when a price is absent, so callers must check them before using
	 * them in arithmetic, because unboxing a null throws NullPointerException.
	 */
	private Integer ptoneyear;
	private Integer ptallyear;
	private Integer simoneyear;   //GPS一年流量费用
	/**
	 * Unlike the integer fees, activity prices are strings, so a decimal or formatted price is
	 * kept exactly as received. It must be parsed before it is compared with the Integer fees.
	 */
	private String activePrice;   //卡包活动价格
	private String leftoverActivePrice;   //卡包剩余活动价
	private Integer simThreeYear;
	private Integer serviceOneYear;   //服务费年费
	private Integer serviceThreeYear;  //服务费三年费
	/**
	 * This is an Integer here, while Car keeps vip_id as a String, so moving the value between the
	 * two needs a parse or a toString.
	 */
	private Integer vipId;     //卡的vip_ID
	private String sn;     //卡的sn的号码
	private String tname;

	private String simvers;      //GPS的版本号
	private String simbs;      //GPS的辨识符
	private String endtime;       //到期时间
	private String autotime;      //起始时间
	private String model;            //这是车辆所属的模块
	private String sim;         //这是SIM的卡号

	/**
	 * Stored as a string even though it is a count, so it must be parsed before any arithmetic.
	 */
	private String sendtimes;  //这是指令发送的次数

	public String getActivePrice() {
		return activePrice;
	}

	public String getAutotime() {
		return autotime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getLeftoverActivePrice() {
		return leftoverActivePrice;
	}

	public String getModel() {
		return model;
	}

	public Integer getPtallyear() {
		return ptallyear;
	}

	public Integer getPtoneyear() {
		return ptoneyear;
	}

	public String getSendtimes() {
		return sendtimes;
	}

	public Integer getServiceOneYear() {
		return serviceOneYear;
	}

	public Integer getServiceThreeYear() {
		return serviceThreeYear;
	}

	public String getSim() {
		return sim;
	}

	public Integer getSimThreeYear() {
		return simThreeYear;
	}

	public String getSimbs() {
		return simbs;
	}

	public Integer getSimoneyear() {
		return simoneyear;
	}

	public String getSimvers() {
		return simvers;
	}

	public String getSn() {
		return sn;
	}

	public String getTname() {
		return tname;
	}

	public Integer getVipId() {
		return vipId;
	}

	public void setActivePrice(String activePrice) {
		this.activePrice = activePrice;
	}

	public void setAutotime(String autotime) {
		this.autotime = autotime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setLeftoverActivePrice(String leftoverActivePrice) {
		this.leftoverActivePrice = leftoverActivePrice;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPtallyear(Integer ptallyear) {
		this.ptallyear = ptallyear;
	}

	public void setPtoneyear(Integer ptoneyear) {
		this.ptoneyear = ptoneyear;
	}

	public void setSendtimes(String sendtimes) {
		this.sendtimes = sendtimes;
	}

	public void setServiceOneYear(Integer serviceOneYear) {
		this.serviceOneYear = serviceOneYear;
	}

	public void setServiceThreeYear(Integer serviceThreeYear) {
		this.serviceThreeYear = serviceThreeYear;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public void setSimThreeYear(Integer simThreeYear) {
		this.simThreeYear = simThreeYear;
	}

	public void setSimbs(String simbs) {
		this.simbs = simbs;
	}

	public void setSimoneyear(Integer simoneyear) {
		this.simoneyear = simoneyear;
	}

	public void setSimvers(String simvers) {
		this.simvers = simvers;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public void setVipId(Integer vipId) {
		this.vipId = vipId;
	}
}
