/*
 * Pairs a result status with an array of UsageRecord entries; neither value is checked or
 * defaulted.
 */
package app.model;

/**
 * 运行记录结果模型
 */
public class ResultWrapper {
	/**
	 * 运行记录数据
	 */
	private UsageRecord[] datas;

	/**
	 * 返回结果状态
	 */
	private String result; // "success"

	/**
	 * Returns the stored array itself, or null if it was never set.
	 */
	public UsageRecord[] getDatas() {
		return datas;
	}


	public String getResult() {
		return result;
	}
	
	public void setDatas(UsageRecord[] datas) {
		this.datas = datas;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
}
