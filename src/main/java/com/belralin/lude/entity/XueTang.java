/*
 * Holds one reading: an id, a double value, a measureTime string and an int state, each with a
 * plain accessor.
 */
package com.belralin.lude.entity;

public class XueTang {

	private int bloodGlucoseId;
	private double bloodGlucoseValue;
	private String measureTime;
	private int state;
	public int getBloodGlucoseId() {
		return bloodGlucoseId;
	}
	public double getBloodGlucoseValue() {
		return bloodGlucoseValue;
	}
	/**
	 * Takes a double, while the int overload below also writes to the same field.
	 */
	public void setBloodGlucoseValue(double bloodGlucoseValue) {
		this.bloodGlucoseValue = bloodGlucoseValue;
	}
	public void setBloodGlucoseId(int bloodGlucoseId) {
		this.bloodGlucoseId = bloodGlucoseId;
	}
	/**
	 * An int argument picks this overload and is widened, so passing 6 stores 6.0; a double
	 * argument picks the double overload instead.
	 */
	public void setBloodGlucoseValue(int bloodGlucoseValue) {
		this.bloodGlucoseValue = bloodGlucoseValue;
	}
	public int getState() {
		return state;
	}
	/**
	 * Stores any int with no range check.
	 */
	public void setState(int state) {
		this.state = state;
	}
	public String getMeasureTime() {
		return measureTime;
	}
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
	
}
