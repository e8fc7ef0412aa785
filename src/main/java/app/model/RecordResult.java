/*
 * Holds a result status, the total and unreceived recording counts, and a list of recording
 * entries.
 */
package app.model;

import java.util.ArrayList;

// 录音结果
public class RecordResult {
	
	private String result;
	/**
	 * 录音总数
	 */
	private String recordNum;
	/**
	 * 未接收总数
	 */
	private String recordExist;
	
	/**
	 * Raw list; the accessors treat its elements as TerminalItem, not RecordItem.
	 */
	private ArrayList datas;


    public ArrayList<TerminalItem> getDatas() {
        return datas;
    }

    public String getRecordExist() {
		return recordExist;
	}

	public void setRecordExist(String recordExist) {
		this.recordExist = recordExist;
	}

	/**
	 * Counts are strings, so callers must parse them and handle null or non-numeric text.
	 */
	public String getRecordNum() {
		return recordNum;
	}

	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

    public void setDatas(ArrayList<TerminalItem> datas) {
        this.datas = datas;
    }

}
