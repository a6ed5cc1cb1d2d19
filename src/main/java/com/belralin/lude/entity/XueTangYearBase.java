/*
 * XueTangHistoryDataAdapter treats an entry with a non-null year as a header and, for all other
 * entries, reads only value, time and state.
 */
package com.belralin.lude.entity;

/**
 * A row of the glucose history: a year header (year set) or a reading.
 */
public class XueTangYearBase {

	private String year;
	private int xueTangId;
	/**
	 * The adapter shows this followed by " mmol/L".
	 */
	private double value;
	private String time;
	/**
	 * The adapter uses this as an index into its labels: 1 low, 2 normal, 3 high.
	 */
	private int state;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public int getXueTangId() {
		return xueTangId;
	}
	public void setXueTangId(int xueTangId) {
		this.xueTangId = xueTangId;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
