/*
 * Holds three int counts, total, online and offline, each starting at 0 and stored as given;
 * nothing keeps online plus offline equal to total, and negative values are accepted.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * TermNum
 * 功能描述：在线终端数据
 */
public class TermNum implements Serializable {
    private int total; // 总数
    private int online; // 在线
    private int offline; // 离线

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
