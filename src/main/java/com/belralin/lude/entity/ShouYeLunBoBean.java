/*
 * Response envelope whose data is a list of ShouYeLunBoTuBean entries.
 */
package com.belralin.lude.entity;

import java.util.List;

public class ShouYeLunBoBean extends ResponseCommon {

	private List<ShouYeLunBoTuBean> data;
	public List<ShouYeLunBoTuBean> getData() {
		return data;
	}
	public void setData(List<ShouYeLunBoTuBean> data) {
		this.data = data;
	}
}
