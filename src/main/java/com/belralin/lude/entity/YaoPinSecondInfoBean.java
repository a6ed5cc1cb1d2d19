/*
 * Carries one catalog entry with the same fields as YaoPinInfoBean plus a count string. It has
 * getters and setters only, with no validation and no logic. The two classes share no base type,
 * so any field added to or renamed in one has to be mirrored in the other by hand.
 */
package com.belralin.lude.entity;

public class YaoPinSecondInfoBean {
	/**
	 * Count is a String rather than a number, so a caller doing arithmetic on it must parse it
	 * first and handle null or non-numeric text.
	 */
	private String count;
	private long catalog_id;
	private String catalog_name;
	private String catalog_level;
	/**
	 * The accessors keep this field's spelling, catelog, in their own names.
	 */
	private long superior_catelog_id;
	private String image_url;
	private String update_person;
	/**
	 * Update and save times are raw strings that are neither parsed nor checked here.
	 */
	private String update_time;
	private String save_person;
	private String save_time;
	/**
	 * Defaults to 0 when never set, so unsorted entries all share that value.
	 */
	private long sort;
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public long getCatalog_id() {
		return catalog_id;
	}
	public void setCatalog_id(long catalog_id) {
		this.catalog_id = catalog_id;
	}
	public String getCatalog_name() {
		return catalog_name;
	}
	public void setCatalog_name(String catalog_name) {
		this.catalog_name = catalog_name;
	}
	public String getCatalog_level() {
		return catalog_level;
	}
	public void setCatalog_level(String catalog_level) {
		this.catalog_level = catalog_level;
	}
	public long getSuperior_catelog_id() {
		return superior_catelog_id;
	}
	public void setSuperior_catelog_id(long superior_catelog_id) {
		this.superior_catelog_id = superior_catelog_id;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getUpdate_person() {
		return update_person;
	}
	public void setUpdate_person(String update_person) {
		this.update_person = update_person;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getSave_person() {
		return save_person;
	}
	public void setSave_person(String save_person) {
		this.save_person = save_person;
	}
	public String getSave_time() {
		return save_time;
	}
	public void setSave_time(String save_time) {
		this.save_time = save_time;
	}
	public long getSort() {
		return sort;
	}
	public void setSort(long sort) {
		this.sort = sort;
	}
	
}
