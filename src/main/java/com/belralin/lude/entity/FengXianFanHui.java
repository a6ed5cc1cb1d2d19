/*
 * Holder for a result and a count, both kept as text rather than numbers.
 */
package com.belralin.lude.entity;

public class FengXianFanHui {

	private String result;
	private String count;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
