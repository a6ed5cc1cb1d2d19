/*
 * Response envelope whose data is a list of XueyaShouye readings.
 */
package com.belralin.lude.entity;

import java.util.List;

public class XueyaHistoryBean extends ResponseCommon {

	private List<XueyaShouye> data;
	public List<XueyaShouye> getData() {
		return data;
	}
	public void setData(List<XueyaShouye> data) {
		this.data = data;
	}
}
