/*
 * Holds one advertisement entry as plain strings: the image to show, the address it leads to and
 * one extra value, each stored and read through its own getter and setter pair.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 广告的图片的信息
 */
public class AdverDatas implements Serializable {
    private String img;   //广告图片
    private String url;    //调转图片的路径
    private String value;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
