/*
 * Display holder for one medication entry, with an image URL, name, price, company and id. It
 * carries the same facts as SouSuoInfoBean under other field names (url, name), so copying between
 * the two must map each field by hand.
 */
package com.belralin.lude.entity;

public class SouSuoZhanShi {

	private String url;
	private String name;
	private String price;
	private String company;
	private long medication_id;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public long getMedication_id() {
		return medication_id;
	}
	public void setMedication_id(long medication_id) {
		this.medication_id = medication_id;
	}
}
