// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps;

public final class UiSettings {
	/**
	 * Only stored here; the SDK shows or hides these controls and gestures.
	 */
	private boolean myLocationButtonEnabled, tiltGesturesEnabled = true, scaleControlsEnabled, zoomControlsEnabled = true;
	private int logoPosition;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGesturesEnabled = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setLogoPosition(int position) {
		logoPosition = position;
	}
}
