/*
 * Wraps an alarm query reply: an int result code plus the list of Alarm records that came with it.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 返回的报警信息
 */
public class AlarmResult implements Serializable {
	private int result;
	private List datas;

	public List<Alarm> getDatas() {
		return datas;
	}

	public int getResult() {
		return result;
	}

	public void setDatas(List<Alarm> datas) {
		this.datas = datas;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
