/*
 * Plain data holder for one series: id, name, pinyin and the id of the brand it belongs to.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Series (model) of a car brand.
 */
public class CarSeries extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String pinyin;
	/**
	 * Points back to a CarBrand id; nothing here checks it against the brand whose list holds this
	 * series.
	 */
	private int brandId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
}
