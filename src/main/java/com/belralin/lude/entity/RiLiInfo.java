package com.belralin.lude.entity;

/**
 * Epoch milliseconds of the first and the last reading.
 */
public class RiLiInfo {

	private long min;
	private long max;
	public long getMin() {
		return min;
	}
	public void setMin(long min) {
		this.min = min;
	}
	public long getMax() {
		return max;
	}
	public void setMax(long max) {
		this.max = max;
	}
}
