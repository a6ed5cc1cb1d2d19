/*
 * Response envelope whose data is a list of YaoPinSecondInfoBean entries.
 */
package com.belralin.lude.entity;

import java.util.List;

/** 二级目录的返回 */
public class YaoPinSecondInfo extends ResponseCommon {

	private List<YaoPinSecondInfoBean> data;
	public List<YaoPinSecondInfoBean> getData() {
		return data;
	}
	public void setData(List<YaoPinSecondInfoBean> data) {
		this.data = data;
	}
}
