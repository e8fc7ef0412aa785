/*
 * Carries a terminal's information record as 31 String fields behind plain getters and setters,
 * with no constructor logic, validation or parsing, so every value, including null or empty, is
 * stored and returned exactly as given. TerminalResultDatas.setSimInfo reads eight of these fields
 * and copies them onto its own fields. That makes this class a source of values for that one as
 * well as a holder in its own right. The class is Serializable but declares no serialVersionUID,
 * so the JVM derives one from the class shape. Adding, removing or retyping a field then makes
 * earlier serialized copies fail to deserialize.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * TerInfo
 * 功能描述：终端信息
 */
public class TerInfo implements Serializable {
    /**
     * tname, sim, simmsg, autotime, endtime, chepai, simpwd and city are the fields
     * TerminalResultDatas.setSimInfo copies; a null in any of them becomes a null on that object,
     * replacing what was there.
     */
    private String tname;
    private String sim;
    private String simmsg;
    private String autotime;
    private String endtime;
    private String chepai;
    private String simpwd;
    private String city;
    private String simbs;
    private String sendtimes;
    /**
     * addtime, simvers, carimg, model and simbs, like phoneTs further down, share names with
     * TerminalResultDatas fields but are not copied by setSimInfo, so the two objects can hold
     * different values under the same name.
     */
    private String addtime;
    private String simvers;
    private String carimg;
    private String model;
    private String ios;
    private String android;
    private String simAddtime;
    private String simoneyear;
    private String phoneTs;
    private String phoneLimit;
    private String ptoneyear;
    private String ptallyear;
    private String simThreeYear;
    private String telServiceMonth;
    private String telServiceYear;
    private String serviceOne;
    private String serviceThree;
    private String activePrice;
    private String leftoverActivePrice;
    private String hisService;
    private String hisLimit;

    /**
     * Returned as the raw string; turning it into a number is up to the caller, and a null or
     * non-numeric value is not rejected anywhere here.
     */
    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getLeftoverActivePrice() {
        return leftoverActivePrice;
    }

    public void setLeftoverActivePrice(String leftoverActivePrice) {
        this.leftoverActivePrice = leftoverActivePrice;
    }

    public String getServiceThree() {
        return serviceThree;
    }

    public void setServiceThree(String serviceThree) {
        this.serviceThree = serviceThree;
    }

    public String getServiceOne() {
        return serviceOne;
    }

    public void setServiceOne(String serviceOne) {
        this.serviceOne = serviceOne;
    }

    public String getHisService() {
        return hisService;
    }

    public void setHisService(String hisService) {
        this.hisService = hisService;
    }

    public String getHisLimit() {
        return hisLimit;
    }

    public void setHisLimit(String hisLimit) {
        this.hisLimit = hisLimit;
    }

    public String getTelServiceMonth() {
        return telServiceMonth;
    }

    public void setTelServiceMonth(String telServiceMonth) {
        this.telServiceMonth = telServiceMonth;
    }

    public String getTelServiceYear() {
        return telServiceYear;
    }

    public void setTelServiceYear(String telServiceYear) {
        this.telServiceYear = telServiceYear;
    }

    public String getSimThreeYear() {
        return simThreeYear;
    }

    public void setSimThreeYear(String simThreeYear) {
        this.simThreeYear = simThreeYear;
    }

    public String getPtallyear() {
        return ptallyear;
    }

    public void setPtallyear(String ptallyear) {
        this.ptallyear = ptallyear;
    }

    public String getPtoneyear() {
        return ptoneyear;
    }

    public void setPtoneyear(String ptoneyear) {
        this.ptoneyear = ptoneyear;
    }

    public String getPhoneLimit() {
        return phoneLimit;
    }

    public void setPhoneLimit(String phoneLimit) {
        this.phoneLimit = phoneLimit;
    }

    public String getPhoneTs() {
        return phoneTs;
    }

    public void setPhoneTs(String phoneTs) {
        this.phoneTs = phoneTs;
    }

    /**
     * Copied by TerminalResultDatas.setSimInfo at call time, so a change made here after that call
     * is not seen by that object's getCity().
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSimpwd() {
        return simpwd;
    }

    public void setSimpwd(String simpwd) {
        this.simpwd = simpwd;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAutotime() {
        return autotime;
    }

    public void setAutotime(String autotime) {
        this.autotime = autotime;
    }

    public String getSimmsg() {
        return simmsg;
    }

    public void setSimmsg(String simmsg) {
        this.simmsg = simmsg;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * One of the eight reads in setSimInfo; on a TerInfo whose setTname was never called it
     * returns null, which then becomes that object's tname.
     */
    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getSimoneyear() {
        return simoneyear;
    }

    public void setSimoneyear(String simoneyear) {
        this.simoneyear = simoneyear;
    }

    public String getSimAddtime() {
        return simAddtime;
    }

    public void setSimAddtime(String simAddtime) {
        this.simAddtime = simAddtime;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getIos() {
        return ios;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getSimvers() {
        return simvers;
    }

    public void setSimvers(String simvers) {
        this.simvers = simvers;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSendtimes() {
        return sendtimes;
    }

    public void setSendtimes(String sendtimes) {
        this.sendtimes = sendtimes;
    }

    /**
     * Not read by setSimInfo; TerminalResultDatas keeps its own simbs, changed only through its
     * own setSimbs.
     */
    public String getSimbs() {
        return simbs;
    }

    public void setSimbs(String simbs) {
        this.simbs = simbs;
    }
}
