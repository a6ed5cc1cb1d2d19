/*
 * Groups a list of XueTang readings under a yearTime string; a plain holder with getters and
 * setters and no logic.
 */
package com.belralin.lude.entity;

import java.util.List;

public class HistoryXueTang {

	private List<XueTang> bloodGlucoseList;
	private String yearTime;
	public List<XueTang> getBloodGlucoseList() {
		return bloodGlucoseList;
	}
	/**
	 * Stores the list reference as given, so later changes to the caller's list show up here.
	 */
	public void setBloodGlucoseList(List<XueTang> bloodGlucoseList) {
		this.bloodGlucoseList = bloodGlucoseList;
	}
	public String getYearTime() {
		return yearTime;
	}
	public void setYearTime(String yearTime) {
		this.yearTime = yearTime;
	}
	
}
