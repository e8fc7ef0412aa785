/*
 * Holds one tracking report: position, direction, spe, type, receive and device times, mil, the
 * previous point's position and an address. Every field is a string with a plain getter and
 * setter, so parsing and null checks fall to the caller. Because oldlat and oldlon sit beside lat
 * and lon, one record holds both ends of the step from the previous point without looking up
 * another record.
 */
package app.model;

public class TrackRecord {

	/**
	 * 纬度
	 */
	private String lat;
	/**
	 * 经度
	 */
	private String lon;
	/**
	 * 方向
	 */
	private String dir;
	/**
	 * 行车速度
	 */
	private String spe;
	/**
	 * 状态信息
	 */
	private String type;
	/**
	 * 接收时间
	 */
	private String nowtime;
	/**
	 * 上传终端时间
	 */
	private String gpstime;
	/**
	 * 里程数
	 */
	private String mil;
	/**
	 * 前一个点纬度
	 */
	private String oldlat;
	/**
	 * 前一个点经度
	 */
	private String oldlon;
	/**
	 * 地址
	 */
	private String address;

	/**
	 * The address is set separately from the position fields; nothing here keeps the two in step.
	 */
	public String getAddress(){
		return address;
	}
	
	public String getDir() {
		return dir;
	}

	/**
	 * gpstime and nowtime hold two different times; nothing here orders or compares them.
	 */
	public String getGpstime() {
		return gpstime;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getMil() {
		return mil;
	}

	public String getNowtime() {
		return nowtime;
	}

	public String getOldlat() {
		return oldlat;
	}

	public String getOldlon() {
		return oldlon;
	}

	public String getSpe() {
		return spe;
	}

	public String getType() {
		return type;
	}

	public void setAddress(String address){ this.address = address; }
	
	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setGpstime(String gpstime) {
		this.gpstime = gpstime;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setMil(String mil) {
		this.mil = mil;
	}

	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public void setOldlat(String oldlat) {
		this.oldlat = oldlat;
	}

	public void setOldlon(String oldlon) {
		this.oldlon = oldlon;
	}

	public void setSpe(String spe) {
		this.spe = spe;
	}

	public void setType(String type) {
		this.type = type;
	}

}
