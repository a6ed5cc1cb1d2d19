/*
 * Data holder for one medication result, with an id, a name, a price, a company and an image URL.
 * The price is kept as text, so any arithmetic on it must parse it first.
 */
package com.belralin.lude.entity;

public class SouSuoInfoBean {

	/**
	 * A long, so ids beyond the int range still fit.
	 */
	private long medication_id;
	private String medication_name;
	private String price;
	private String company;
	private String image_url;
	public long getMedication_id() {
		return medication_id;
	}
	public void setMedication_id(long medication_id) {
		this.medication_id = medication_id;
	}
	public String getMedication_name() {
		return medication_name;
	}
	public void setMedication_name(String medication_name) {
		this.medication_name = medication_name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
