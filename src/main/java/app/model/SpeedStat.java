/*
 * Holds six string fields, dt, avg, spe, mil, cunm and addtime, each with one getter and one
 * setter.
 */
package app.model;

/**
 * 行车速度统计
 */
public class SpeedStat {

	/**
	 * Every value is text, so the caller must parse any number in it and handle null or malformed
	 * text.
	 */
	private String dt;
	private String avg;
	private String spe;
	private String mil;
	private String cunm;
	private String addtime;

	/**
	 * The addtime accessors use a lower-case t, matching the field, unlike the addTime spelling
	 * used elsewhere.
	 */
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getAvg() {
		return avg;
	}

	public void setAvg(String avg) {
		this.avg = avg;
	}

	public String getCunm() {
		return cunm;
	}

	public void setCunm(String cunm) {
		this.cunm = cunm;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getMil() {
		return mil;
	}

	public void setMil(String mil) {
		this.mil = mil;
	}

	public String getSpe() {
		return spe;
	}

	public void setSpe(String spe) {
		this.spe = spe;
	}

}
