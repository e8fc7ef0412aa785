/*
 * Pairs a result status string with a list of per-battery chart data.
 */
package app.model;

import java.util.List;

public class DataResult {
	private String result;
	/**
	 * Raw list; the BatteryData element type appears only in the accessors.
	 */
	private List data;
	
	public List<BatteryData> getData() {
		return data;
	}
	public String getResult() {
		return result;
	}
	public void setData(List<BatteryData> data) {
		this.data = data;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
