// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public final class Marker {
	private final AMap map;
	private LatLng position;
	private View infoWindow;
	private boolean infoWindowShown;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		position = options.position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	/**
	 * Always true here, since there is no setVisible; the SDK reports the visibility last set.
	 */
	public boolean isVisible() {
		return true;
	}

	/** Asks the map's InfoWindowAdapter for a fresh window view and shows it in place of the old one. */
	public void showInfoWindow() {
		hideInfoWindow();
		infoWindow = map.showInfoWindow(this);
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(infoWindow);
		infoWindow = null;
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
