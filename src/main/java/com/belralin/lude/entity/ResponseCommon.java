package com.belralin.lude.entity;

/**
 * Every answer: status 1 is success, otherwise msg says why.
 */
public class ResponseCommon {

	private int status;
	private String msg;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
