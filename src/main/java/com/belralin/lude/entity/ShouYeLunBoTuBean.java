/*
 * Pairs a bannerPic value with a linkUrl; a plain data holder with no logic or validation of
 * either string.
 */
package com.belralin.lude.entity;

public class ShouYeLunBoTuBean {

	private String bannerPic;
	private String linkUrl;
	public String getBannerPic() {
		return bannerPic;
	}
	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
