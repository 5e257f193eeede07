// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
