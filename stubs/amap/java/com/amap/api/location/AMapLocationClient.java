// Stand-in for the AMap SDK class of the same name, written from this app's callers.
// The fix comes from the system property amap.location = "lat,lon,address,city,cityCode";
// without it no fix is ever reported.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private final Runnable report = new Runnable() {
		public void run() {
			AMapLocation location = readFix();
			// Without a fix, nothing is reported and no repeat is scheduled, so a property set
			// later needs startLocation again. The SDK instead calls the listener with a nonzero
			// error code.
			if (location == null) {
				return;
			}
			if (!option.isOnceLocation()) {
				handler.postDelayed(this, option.getInterval());
			}
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	};

	/**
	 * The context is ignored here; the SDK client uses it to reach the device's location services.
	 */
	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		handler.removeCallbacks(report);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private static AMapLocation readFix() {
		String setting = System.getProperty("amap.location");
		if (setting == null) {
			return null;
		}
		String[] parts = setting.split(",");
		AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		location.setAddress(parts[2]);
		location.setCity(parts[3]);
		location.setCityCode(parts[4]);
		location.setErrorCode(0);
		return location;
	}
}
