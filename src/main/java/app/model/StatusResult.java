/*
 * Pairs a result status string with one StatusInfo.
 */
package app.model;

//用户电瓶监控信息
public class StatusResult {
	private String result; // "success",
	/**
	 * Holds a single object, not a list, unlike most other result types here.
	 */
	private StatusInfo datas;
	
	public StatusInfo getDatas() {
		return datas;
	}
	public String getResult() {
		return result;
	}
	public void setDatas(StatusInfo datas) {
		this.datas = datas;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	
}
