// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiItem {
	private final LatLonPoint point;
	private final String title, snippet, cityName, cityCode;

	/**
	 * Unlike AMap's PoiItem(id, point, title, snippet), takes city fields and no id.
	 */
	public PoiItem(LatLonPoint point, String title, String snippet, String cityName, String cityCode) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}
}
