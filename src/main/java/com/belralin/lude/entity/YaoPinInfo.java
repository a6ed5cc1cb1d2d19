/*
 * Response envelope whose data is a list of YaoPinInfoBean entries.
 */
package com.belralin.lude.entity;

import java.util.List;

/** 一级目录的返回 */
public class YaoPinInfo extends ResponseCommon {

	private List<YaoPinInfoBean> data;
	public List<YaoPinInfoBean> getData() {
		return data;
	}
	public void setData(List<YaoPinInfoBean> data) {
		this.data = data;
	}
}
