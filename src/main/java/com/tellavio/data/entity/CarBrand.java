/*
 * Holds one brand's id, name and pinyin plus its CarSeries list, and travels between screens as a
 * serialized extra, as SelectCarSeriesActivity shows.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

import java.util.List;

/**
 * Car brand with its series.
 */
public class CarBrand extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String pinyin;
	/**
	 * May stay null; SelectCarSeriesActivity checks for that and then shows an empty list.
	 */
	private List<CarSeries> carSeries;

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

	public List<CarSeries> getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(List<CarSeries> carSeries) {
		this.carSeries = carSeries;
	}
}
