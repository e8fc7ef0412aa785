/*
 * Carries one location result for a device: address, battery text, coordinates, mileage, a serial,
 * an update time, and cell and radius values. Every field is a plain getter and setter pair with
 * no checks, so any value, null included, is stored as given.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

public class LbsResponseData implements Serializable {
    private String address;    //由”省，市，街道，门牌号“等行政地址元素组成
    private String bat;  //电池电量
    private String lat;   //纬度坐标
    private String lon;  //经度坐标
    /**
     * Primitive float, so mileage reads 0.0 when it was never set, whereas the string fields read
     * null.
     */
    private float mil;    //里程信息
    /**
     * Typed Object rather than String, so any value type can be stored here, and callers must
     * check its type before treating it as text.
     */
    private Object sn;   //这是车辆或者是设备的IMEI号
    private String ts;   //这是更新时间
    private String cell; //基站
    private String radius;

    public String getAddress() {
        return address;
    }

    public String getBat() {
        return bat;
    }

    public String getCell() {
        return cell;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public float getMil() {
        return mil;
    }

    public String getRadius() {
        return radius;
    }

    public Object getSn() {
        return sn;
    }

    public String getTs() {
        return ts;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMil(float mil) {
        this.mil = mil;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSn(Object sn) {
        this.sn = sn;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
