/*
 * Holds one message or track entry: time, content, id, SIM, serial, title, a count and a type,
 * coordinates, an address and an expiry time, all as strings, plus one boolean flag. The flag is
 * not part of the received string data and starts false. Its setter lets the holder mark an entry
 * without touching the other fields.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 各种的轨迹或者是通知的信息
 */
public class MessageResultDatas implements Serializable {
    private String addtime;  //时间
    private String content; //信息内容
    private String id;    //信息的ID
    private String sim;  //sim卡
    private String sn;
    private String title;  //标题的信息
    /**
     * count and types are strings, so any numeric meaning has to be parsed by the caller.
     */
    private String count;
    private String types;
    /**
     * Kept as text, and setLat and setLon are independent, so one can stay null while the other is
     * set.
     */
    private String lat;   //这是纬度数据
    private String lon;   //这是经度数据
    /**
     * Only setFlag changes this value and no other setter resets it, so a marked entry stays
     * marked until setFlag(false).
     */
    private boolean flag =false;   //默认是false

    private String address;  //消息地址信息
    private String endtime;   //到期时间


    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getEndtime () {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getSim() {
        return sim;
    }

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }

    public boolean isFlag () {
        return flag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEndtime (String endtime) {
        this.endtime = endtime;
    }

    public void setFlag (boolean flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
