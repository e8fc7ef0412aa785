/*
 * Pairs a result status string with a list of terminal data entries.
 */
package app.model;

import com.quavovel.baidumap.ui.model.TerminalResultDatas;

import java.util.ArrayList;

/**
 * 终端列表，数据
 */
public class TerminalListResult {
	private String result;
	/**
	 * Raw list; only the accessors name TerminalResultDatas as the element type, so a mismatched
	 * element fails only when it is read.
	 */
	private ArrayList datas;
	
	public ArrayList<TerminalResultDatas> getDatas() {
		return datas;
	}
	public String getResult() {
		return result;
	}
	
	public void setDatas(ArrayList<TerminalResultDatas> datas) {
		this.datas = datas;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	
}
