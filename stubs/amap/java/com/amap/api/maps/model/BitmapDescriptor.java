// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
