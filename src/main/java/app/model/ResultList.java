/*
 * Pairs a result status string with an array of per-day track point groups.
 */
package app.model;

public class ResultList {
	private String result;
	/**
	 * A null array stays null; nothing defaults it to empty.
	 */
	private DayPoints[] datas;

	public DayPoints[] getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}
	
	public void setDatas(DayPoints[] datas) {
		this.datas = datas;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
}
