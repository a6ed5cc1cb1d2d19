/*
 * Response envelope carrying a single FengXianFanHui as its data.
 */
package com.belralin.lude.entity;

public class FengXianFanHuiBean extends ResponseCommon {

	private FengXianFanHui data;
	public FengXianFanHui getData() {
		return data;
	}
	public void setData(FengXianFanHui data) {
		this.data = data;
	}
}
