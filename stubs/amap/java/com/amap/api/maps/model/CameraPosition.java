// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps.model;

public final class CameraPosition {
	public final LatLng target;
	/**
	 * Only target and zoom are kept here; the SDK class also has tilt and bearing.
	 */
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
