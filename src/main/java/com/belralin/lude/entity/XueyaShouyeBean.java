/*
 * Response envelope carrying a single XueyaShouye reading as its data.
 */
package com.belralin.lude.entity;

public class XueyaShouyeBean extends ResponseCommon {

	private XueyaShouye data;
	public XueyaShouye getData() {
		return data;
	}
	public void setData(XueyaShouye data) {
		this.data = data;
	}
}
