/*
 * Groups the track points recorded under one day string.
 */
package app.model;

public class DayPoints {
	private String day;
	private TrackPoint[] point;

	public String getDay() {
		return day;
	}

	public TrackPoint[] getPoint() {
		return point;
	}
	
	public void setDay(String day) {
		this.day = day;
	}
	
	/**
	 * Keeps the caller's array, so later changes to that array show through getPoint.
	 */
	public void setPoint(TrackPoint[] point) {
		this.point = point;
	}
}
