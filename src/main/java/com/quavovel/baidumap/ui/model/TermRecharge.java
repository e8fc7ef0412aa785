/*
 * Wraps a recharge reply: a nullable Integer result, a message, and a raw List the accessors
 * expose as List<RechargeData> unchecked, so a wrong element type fails only when read.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * TermRecharge
 * 功能描述：终端充值model
 */
public class TermRecharge implements Serializable {
    private Integer result;
    private String msg;
    private List datas;

    public List<RechargeData> getDatas() {
        return datas;
    }

    public void setDatas(List<RechargeData> datas) {
        this.datas = datas;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
