/*
 * Carries one order's data as plain getters and setters: ids and status flags, address and car,
 * booking time, contact numbers, progress timestamps, photos and the rating. Times are kept as
 * strings exactly as given, and Location and Comment objects hang off it. Nothing here checks that
 * fields agree with each other, such as a status against which timestamps are filled.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Wash-car order, as listed, detailed or being placed.
 */
public class Order extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private int id;
	private String sn;
	/**
	 * A bare int with no constants here; its meaning is fixed by the code that reads it.
	 */
	private int status;
	/**
	 * An int flag rather than a boolean, stored apart from the comment field; nothing here keeps
	 * the two in step, and comment stays null until set.
	 */
	private int iscomment;
	private String addr;
	private String carInfo;
	private String project_name;
	/**
	 * yuji_at and yuji_time are separate strings; neither is parsed or format-checked.
	 */
	private String yuji_at;
	private String yuji_time;
	private String cityCode;
	/**
	 * Nested Location, null unless set.
	 */
	private Location location;
	private String xcytell;
	private String kefutell;
	/**
	 * The four _at timestamps are plain strings held as received, with no parsing.
	 */
	private String create_at;
	private String send_at;
	private String start_at;
	private String over_at;
	/**
	 * pic_before and pic_after each hold a single string, not a list.
	 */
	private String pic_before;
	private String pic_after;
	private Comment comment;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIscomment() {
		return iscomment;
	}

	public void setIscomment(int iscomment) {
		this.iscomment = iscomment;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCarInfo() {
		return carInfo;
	}

	public void setCarInfo(String carInfo) {
		this.carInfo = carInfo;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getYuji_at() {
		return yuji_at;
	}

	public void setYuji_at(String yuji_at) {
		this.yuji_at = yuji_at;
	}

	public String getYuji_time() {
		return yuji_time;
	}

	public void setYuji_time(String yuji_time) {
		this.yuji_time = yuji_time;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getXcytell() {
		return xcytell;
	}

	public void setXcytell(String xcytell) {
		this.xcytell = xcytell;
	}

	public String getKefutell() {
		return kefutell;
	}

	public void setKefutell(String kefutell) {
		this.kefutell = kefutell;
	}

	public String getCreate_at() {
		return create_at;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public String getSend_at() {
		return send_at;
	}

	public void setSend_at(String send_at) {
		this.send_at = send_at;
	}

	public String getStart_at() {
		return start_at;
	}

	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}

	public String getOver_at() {
		return over_at;
	}

	public void setOver_at(String over_at) {
		this.over_at = over_at;
	}

	public String getPic_before() {
		return pic_before;
	}

	public void setPic_before(String pic_before) {
		this.pic_before = pic_before;
	}

	public String getPic_after() {
		return pic_after;
	}

	public void setPic_after(String pic_after) {
		this.pic_after = pic_after;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
}
