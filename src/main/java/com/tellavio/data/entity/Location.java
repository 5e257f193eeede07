/*
 * Latitude and longitude pair that SearchLocationActivity builds from a picked place and returns
 * as the "location" extra.
 */
package com.tellavio.data.entity;

import com.library.entity.BaseEntity;

public class Location extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private double lat;
	private double lon;

	/**
	 * Leaves lat and lon at 0.0 until the setters run.
	 */
	public Location() {
	}

	public Location(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
