/*
 * Pairs a result status string with a list of tracking reports.
 */
package app.model;

import java.util.ArrayList;

// 行车数据查询结果
public class TrackResult {
	private String result;
	/**
	 * Raw list; the TrackRecord element type appears only in the accessors.
	 */
	private ArrayList datas;

	public ArrayList<TrackRecord> getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}

	public void setDatas(ArrayList<TrackRecord> datas) {
		this.datas = datas;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
