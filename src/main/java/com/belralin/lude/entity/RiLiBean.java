/*
 * Response envelope carrying one RiLiInfo as its data.
 */
package com.belralin.lude.entity;

public class RiLiBean extends ResponseCommon {

	private RiLiInfo data;
	public RiLiInfo getData() {
		return data;
	}
	public void setData(RiLiInfo data) {
		this.data = data;
	}
}
