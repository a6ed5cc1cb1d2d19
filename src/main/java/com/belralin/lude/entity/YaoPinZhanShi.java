/*
 * Display holder that pairs a catalog name with its long catalog id.
 */
package com.belralin.lude.entity;

public class YaoPinZhanShi {

	private String name;
	private long catalog_id;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getCatalog_id() {
		return catalog_id;
	}
	public void setCatalog_id(long catalog_id) {
		this.catalog_id = catalog_id;
	}
}
