/*
 * Plain holder of four strings, with getters and setters only and no checks.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Help page urls and the customer service phone number (kefu).
 */
public class H5Links extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null until set, so code opening one of these pages must handle a missing
	 * value.
	 */
	private String law;
	private String question;
	private String service;
	private String kefu;

	public String getLaw() {
		return law;
	}

	public void setLaw(String law) {
		this.law = law;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getKefu() {
		return kefu;
	}

	public void setKefu(String kefu) {
		this.kefu = kefu;
	}
}
