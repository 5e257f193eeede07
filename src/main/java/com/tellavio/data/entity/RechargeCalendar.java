/*
 * Plain holder for one entry of a recharge history.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * One recharge: number, amount, pay way (1 zfb, 2 wx) and date.
 */
public class RechargeCalendar extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String nid;
	/**
	 * total and create_at are strings as received, so any sum or date display must parse them
	 * first.
	 */
	private String total;
	private int source;
	private String create_at;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getCreate_at() {
		return create_at;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
}
