/*
 * Data holder for one pushed message, with a numeric id, a title, the content and a push type kept
 * as a string, all read and written through plain accessors.
 */
package com.belralin.lude.entity;

public class PushMessage {

	private int id;
	private String title;
	private String content;
	private String pushType;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPushType() {
		return pushType;
	}
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
}
