/*
 * Plain holder for the logged-in user's data.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

import java.util.List;

/**
 * Logged-in user: phone, balance (total), points and cars.
 */
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String telephone;
	/**
	 * The balance is a string, so arithmetic on it needs parsing first.
	 */
	private String total;
	private int point;
	/**
	 * Stays null until set, so readers must check before iterating.
	 */
	private List<Car> cars;

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public List<Car> getCars() {
		return cars;
	}

	public void setCars(List<Car> cars) {
		this.cars = cars;
	}
}
