// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.services.geocoder;

/**
 * Only three fields, unlike the fuller AMap class.
 */
public class RegeocodeAddress {
	private final String formatAddress, city, cityCode;

	RegeocodeAddress(String formatAddress, String city, String cityCode) {
		this.formatAddress = formatAddress;
		this.city = city;
		this.cityCode = cityCode;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}
}
