/*
 * Response envelope whose data is a list of ArticleInfo entries, beside the inherited status and
 * msg.
 */
package com.belralin.lude.entity;

import java.util.List;

public class ArticleInfoBean extends ResponseCommon {

	private List<ArticleInfo> data;
	public List<ArticleInfo> getData() {
		return data;
	}
	public void setData(List<ArticleInfo> data) {
		this.data = data;
	}
}
