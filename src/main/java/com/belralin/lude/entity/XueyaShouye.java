/*
 * Data holder for one reading, with the pulse, a health number and the measure time kept beside
 * the two pressures.
 */
package com.belralin.lude.entity;

/**
 * One blood pressure reading: bloodPressureClose is the systolic, bloodPressureOpen the diastolic value.
 */
public class XueyaShouye {

	private int pulse;
	/**
	 * The history screen prints this value first; e.g. 120 and 80 appear as 120/80 mmHg.
	 */
	private int bloodPressureClose;
	private int bloodPressureOpen;
	private int healthNumber;
	/**
	 * Kept as text and printed unchanged at the start of each history row.
	 */
	private String measureTime;
	public int getPulse() {
		return pulse;
	}
	public void setPulse(int pulse) {
		this.pulse = pulse;
	}
	public int getBloodPressureClose() {
		return bloodPressureClose;
	}
	public void setBloodPressureClose(int bloodPressureClose) {
		this.bloodPressureClose = bloodPressureClose;
	}
	public int getBloodPressureOpen() {
		return bloodPressureOpen;
	}
	public void setBloodPressureOpen(int bloodPressureOpen) {
		this.bloodPressureOpen = bloodPressureOpen;
	}
	public int getHealthNumber() {
		return healthNumber;
	}
	public void setHealthNumber(int healthNumber) {
		this.healthNumber = healthNumber;
	}
	public String getMeasureTime() {
		return measureTime;
	}
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
}
