/*
 * Holds a single pushType string with a plain getter and setter.
 */
package com.belralin.lude.entity;

public class PushType {

	private String pushType;

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
}
