/*
 * Data holder for one article, with its id, title, summary and picture URL, read and written only
 * through plain accessors.
 */
package com.belralin.lude.entity;

public class ArticleInfo {

	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	private int articleId;
	private String title;
	private String summary;
	private String picUrl;
	public int getArticleId() {
		return articleId;
	}
	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
