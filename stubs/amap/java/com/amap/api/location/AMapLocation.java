// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	/**
	 * Only the error code, address, city and city code are kept here, unlike the SDK class, which
	 * carries many more location details.
	 */
	private int errorCode;
	private String address, city, cityCode;

	public AMapLocation(String provider) {
		super(provider);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
