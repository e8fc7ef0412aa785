/*
 * Holds one trip segment: start and end times, at and spe values, a number, a distance, and start
 * and end coordinates, all stored as strings.
 */
package app.model;

public class TrackPoint {

	/**
	 * 起始點
	 */
	private String startTime;
	/**
	 * 终点
	 */
	private String endTime;
	/**
	 * 行车速度
	 */
	private String at;

	/**
	 * 行车速度
	 */
	private String spe;
	/**
	 * 行驶编号
	 */
	private String num;
	/**
	 * 行驶公里
	 */
	private String dis;
	/**
	 * 起始点经纬度
	 */
	// 纬度 lat
	private String slat;
	// 经度 lon
	private String slon;
	/**
	 * 终点点经纬度
	 */
	// 纬度 lat
	private String elat;
	// 经度 lon
	private String elon;

	public String getAt() {
		return at;
	}
	public String getDis() {
		return dis;
	}
	
	/**
	 * The time accessors are getS, setS, getE and setE, not named after startTime and endTime;
	 * callers must use these short names.
	 */
	public String getE(){return this.endTime;}

	public String getElat() {
		return elat;
	}

	public String getElon() {
		return elon;
	}

	public String getNum() {
		return num;
	}

	public String getS() {
		return this.startTime;
	}

	/**
	 * Coordinates are kept as text; callers must parse them and handle null or malformed values
	 * before placing points.
	 */
	public String getSlat() {
		return slat;
	}

	public String getSlon() {
		return slon;
	}

	public String getSpe() {
		return spe;
	}

	/**
	 * at and spe carry the same field comment, but the code keeps them as separate values.
	 */
	public void setAt(String at) {
		this.at = at;
	}

	public void setDis(String dis) {
		this.dis = dis;
	}

	public void setE(String s){
		this.endTime = s;
	}

	public void setElat(String elat) {
		this.elat = elat;
	}

	public void setElon(String elon) {
		this.elon = elon;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setS(String s) {
		this.startTime = s;
	}

	public void setSlat(String slat) {
		this.slat = slat;
	}

	public void setSlon(String slon) {
		this.slon = slon;
	}

	public void setSpe(String spe) {
		this.spe = spe;
	}
}
