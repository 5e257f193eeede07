/*
 * Holds the image address, page address, title and content of a banner or news item as plain
 * properties.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

/**
 * Slideshow banner or news item.
 */
public class Banner extends BaseEntity {

	/**
	 * A fixed serialVersionUID keeps the serialized class version the same across builds of this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The image shown for the item.
	 */
	private String image_url;
	/**
	 * The page the item points to.
	 */
	private String page_url;
	private String title;
	private String content;

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getPage_url() {
		return page_url;
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
