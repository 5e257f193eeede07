/*
 * Plain holder for an order's rating, reached through Order.getComment().
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Rating of a finished order: three scores from 1 to 3 and a text.
 */
public class Comment extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * The three scores are not range-checked: each setter takes any int, so the range rule rests
	 * with whoever fills them.
	 */
	private int fwPoint;
	private int smPoint;
	private int tdPoint;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFwPoint() {
		return fwPoint;
	}

	public void setFwPoint(int fwPoint) {
		this.fwPoint = fwPoint;
	}

	public int getSmPoint() {
		return smPoint;
	}

	public void setSmPoint(int smPoint) {
		this.smPoint = smPoint;
	}

	public int getTdPoint() {
		return tdPoint;
	}

	public void setTdPoint(int tdPoint) {
		this.tdPoint = tdPoint;
	}
}
