/*
 * Joins one battery status sample with the user's battery settings.
 */
package app.model;

public class StatusInfo {
	/**
	 * Either part may be null until it is set, so callers must check before use.
	 */
	private BatteryStatus status;
	private BatteryInfo bat;
	public BatteryInfo getBat() {
		return bat;
	}
	public BatteryStatus getStatus() {
		return status;
	}
	public void setBat(BatteryInfo bat) {
		this.bat = bat;
	}
	public void setStatus(BatteryStatus status) {
		this.status = status;
	}
	
}
