/*
 * Response envelope whose data is a list of HistoryXueTang entries.
 */
package com.belralin.lude.entity;

import java.util.List;

public class HistoryXT extends ResponseCommon {

	private List<HistoryXueTang> data;
	public List<HistoryXueTang> getData() {
		return data;
	}
	public void setData(List<HistoryXueTang> data) {
		this.data = data;
	}
}
