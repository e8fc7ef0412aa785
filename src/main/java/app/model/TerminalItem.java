/*
 * Holds one recording entry for a device: ID, state, time, duration, file name, URL and device
 * identifier, all as strings with plain accessors.
 */
package app.model;

public class TerminalItem {

	/**
	 * RecordResult lists these entries, and RecordItem carries the same kinds of fields plus
	 * playback state.
	 */
	private String id;
	/**
	 * 录音文件状态，1读取的未读录音文件
	 */
	private String state;
	private String addtime;
	/**
	 * 播放时长
	 */
	private String duration;
	private String mp3;
	private String url;

	private String sn;

	/**
	 * Named addtime here but addTime in RecordItem, so copying values between the two needs
	 * matching calls.
	 */
	public String getAddtime() {
		return addtime;
	}

	public String getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getMp3() {
		return mp3;
	}

	public String getSn() {
		return sn;
	}

	public String getState() {
		return state;
	}

	public String getUrl() {
		return url;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
