/*
 * Pairs a result status string with one TerInfo from the map UI model package.
 */
package app.model;

import com.quavovel.baidumap.ui.model.TerInfo;

public class TerInfoResult {
	private String result;
	/**
	 * Null until it is set, so callers must check before reading it.
	 */
	private TerInfo datas;
	
	public TerInfo getDatas() {
		return datas;
	}
	public String getResult() {
		return result;
	}
	
	public void setDatas(TerInfo datas) {
		this.datas = datas;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
