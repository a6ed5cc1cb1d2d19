/*
 * Response envelope whose data is a list of SouSuoInfoBean results, typed as ArrayList rather than
 * List.
 */
package com.belralin.lude.entity;

import java.util.ArrayList;

public class SouSuoInfo extends ResponseCommon {

	private ArrayList<SouSuoInfoBean> data;
	public ArrayList<SouSuoInfoBean> getData() {
		return data;
	}
	public void setData(ArrayList<SouSuoInfoBean> data) {
		this.data = data;
	}
}
