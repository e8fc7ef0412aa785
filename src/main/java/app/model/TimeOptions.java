/*
 * Holds two string arrays, times and options, that are given together to the constructor.
 */
package app.model;

public class TimeOptions {
	private String [] times;
	private String [] options;
	/**
	 * Stores the array references as passed; nothing checks for null or that both arrays have the
	 * same length.
	 */
	public TimeOptions(String[] times, String[] options) {
		super();
		this.times = times;
		this.options = options;
	}
	public String[] getOptions() {
		return options;
	}
	public String[] getTimes() {
		return times;
	}
	public void setOptions(String[] options) {
		this.options = options;
	}
	public void setTimes(String[] times) {
		this.times = times;
	}
}
