/*
 * Pairs a result status string with the data of a single terminal.
 */
package app.model;

import com.quavovel.baidumap.ui.model.TerminalResultDatas;

/**
 * 终端信息，数据
 */
public class TerminalResult {
	private String result;
	/**
	 * Same data type as each TerminalListResult entry, but one object instead of a list.
	 */
	private TerminalResultDatas datas;

	public TerminalResultDatas getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}

	public void setDatas(TerminalResultDatas datas) {
		this.datas = datas;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
