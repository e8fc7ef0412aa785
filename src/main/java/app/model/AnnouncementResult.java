/*
 * Pairs a result status string with a list of announcements.
 */
package app.model;

import java.util.ArrayList;

public class AnnouncementResult {

	private String result;
	/**
	 * Declared as a raw list; only the accessors name Announcement as the element type, so the
	 * compiler does not check what the list holds.
	 */
	private ArrayList datas;

	public ArrayList<Announcement> getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}

	public void setDatas(ArrayList<Announcement> datas) {
		this.datas = datas;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
