// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.location;

public class AMapLocationClientOption {
	private boolean onceLocation;
	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private long interval = 2000;

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public boolean isOnceLocation() {
		return onceLocation;
	}

	/**
	 * The mode is stored but never read here, while in the SDK it picks which sources locate the
	 * device.
	 */
	public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
		this.locationMode = locationMode;
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public enum AMapLocationMode {
		Hight_Accuracy
	}
}
