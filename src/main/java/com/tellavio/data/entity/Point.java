/*
 * Plain holder for two shapes of data: shop items fill id, title, pic, point and price, while
 * exchange records also fill orderNumber and time, so the fields of the other shape stay at their
 * defaults.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Points shop item, or one exchange record (orderNumber, time).
 */
public class Point extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String pic;
	/**
	 * A whole-number amount of points, kept as an int beside the double price.
	 */
	private int point;
	private double price;
	private String orderNumber;
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
