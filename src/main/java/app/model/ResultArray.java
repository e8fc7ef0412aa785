/*
 * Pairs a result status string with an array of KeyValue entries.
 */
package app.model;

/**
 * 键值对结构
 */
public class ResultArray {

	private String result; // "success",
	/**
	 * Stored and returned as the same array reference, so callers share it.
	 */
	private KeyValue[] datas;

	public KeyValue[] getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}

	public void setDatas(KeyValue[] datas) {
		this.datas = datas;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
