/*
 * Holds a battery label together with a list of chart points for it.
 */
package app.model;

import java.util.List;

public class BatteryData {
	private String battery;
	/**
	 * Raw list; the ChartPoint element type appears only in the accessors.
	 */
	private List datas;
	
	public String getBattery() {
		return battery;
	}
	public List<ChartPoint> getDatas() {
		return datas;
	}
	public void setBattery(String battery) {
		this.battery = battery;
	}
	public void setDatas(List<ChartPoint> datas) {
		this.datas = datas;
	}
	
	
}
