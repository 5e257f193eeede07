/*
 * Plain holder for one recharge option offered for picking.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Recharge option: the price paid and the bonus (addPrice) added on top.
 */
public class Recharge extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private double price;
	private double addPrice;
	/**
	 * Defaults to false and changes only through setSelect; nothing here keeps just one option
	 * selected.
	 */
	private boolean select;

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getAddPrice() {
		return addPrice;
	}

	public void setAddPrice(double addPrice) {
		this.addPrice = addPrice;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
