/*
 * Holds the details of one of the user's cars as plain properties: ids, names, plate number,
 * color, picture and an integer sex field, with their getters and setters.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * One of the user's cars.
 */
public class Car extends BaseEntity {

	/**
	 * A fixed serialVersionUID keeps the serialized class version the same across builds of this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The car's own id.
	 */
	private int id;
	private String nickName;
	private String brandName;
	/**
	 * The car's plate number.
	 */
	private String carNum;
	private String color;
	private String seriesName;
	/**
	 * Kept as a plain integer code.
	 */
	private int sex;
	/**
	 * The car's picture.
	 */
	private String pic;
	private String fullName;
	/**
	 * The brand's id, stored alongside its brandName.
	 */
	private int brandId;
	/**
	 * The series' id, stored alongside its seriesName.
	 */
	private int seriesId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}
}
