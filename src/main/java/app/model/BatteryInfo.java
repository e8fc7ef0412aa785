/*
 * Holds user-set battery settings: a creation time, a voltage range, a voltage difference and a
 * list of battery identifiers.
 */
package app.model;

import java.util.List;

//用户定义的车辆、电瓶信息
public class BatteryInfo {
	//创建时间
	private String addTime;
	//电压范围
	private String voltageRange;
	//压差
	private float voltageDifference;
	//电池标识
	private List batterys;
	
	/**
	 * This accessor pair is named Add_time, not AddTime, so anything that maps getters and setters
	 * to names sees add_time.
	 */
	public String getAdd_time() {
		return addTime;
	}
	/**
	 * The field is a raw list; this getter is where the String element type is first stated.
	 */
	public List<String> getBatterys() {
		return batterys;
	}
	public float getVoltageDifference() {
		return voltageDifference;
	}
	public String getVoltageRange() {
		return voltageRange;
	}
	public void setAdd_time(String addTime) {
		this.addTime = addTime;
	}
	public void setBatterys(List<String> batterys) {
		this.batterys = batterys;
	}
	public void setVoltageDifference(float voltageDifference) {
		this.voltageDifference = voltageDifference;
	}
	public void setVoltageRange(String voltageRange) {
		this.voltageRange = voltageRange;
	}
	
}
