// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public final class AMap {
	public static final int LOCATION_TYPE_LOCATE = 1;
	static final long ANIMATION_MS = 250;

	private final MapView mapView;
	private final UiSettings uiSettings = new UiSettings();
	final Handler handler = new Handler(Looper.getMainLooper());
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
	private OnCameraChangeListener cameraChangeListener;
	private InfoWindowAdapter infoWindowAdapter;
	private LocationSource locationSource;
	private MyLocationStyle myLocationStyle;
	private float myLocationRotateAngle;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private final Runnable cameraChangeFinish = new Runnable() {
		public void run() {
			if (cameraChangeListener != null) {
				cameraChangeListener.onCameraChangeFinish(cameraPosition);
			}
		}
	};

	AMap(MapView mapView) {
		this.mapView = mapView;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Style, rotate angle and location type are only stored here; nothing draws the my-location
	 * marker that the SDK draws with them.
	 */
	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled && locationSource != null) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				public void onLocationChanged(Location location) {
					moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
				}
			});
		}
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** Jumps the camera, reports the change at once and its end after the (skipped) animation. */
	public void moveCamera(CameraUpdate update) {
		changeCamera(update.applyTo(cameraPosition));
		handler.removeCallbacks(cameraChangeFinish);
		handler.postDelayed(cameraChangeFinish, ANIMATION_MS);
	}

	/** A drag by (dx, dy) pixels moves the target the other way, one pixel being 360 / (256 * 2^zoom) degrees. */
	void dragBy(float dx, float dy) {
		double degrees = 360 / (256 * Math.pow(2, cameraPosition.zoom));
		LatLng target = cameraPosition.target;
		changeCamera(new CameraPosition(new LatLng(target.latitude + dy * degrees, target.longitude - dx * degrees), cameraPosition.zoom));
	}

	void zoomBy(float levels) {
		changeCamera(new CameraPosition(cameraPosition.target, cameraPosition.zoom + levels));
	}

	void dragEnded() {
		handler.removeCallbacks(cameraChangeFinish);
		cameraChangeFinish.run();
	}

	private void changeCamera(CameraPosition position) {
		cameraPosition = position;
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(position);
		}
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker(this, options);
	}

	/** Used by Marker: the adapter's window view for the marker, shown on the map view. */
	public View showInfoWindow(Marker marker) {
		// Here getInfoContents is never called and a null window shows nothing. The SDK falls back
		// to getInfoContents inside its default window instead.
		View view = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
		mapView.showInfoWindow(view);
		return view;
	}

	/** Used by Marker: takes its window view off the map view. */
	public void hideInfoWindow(View view) {
		mapView.hideInfoWindow(view);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}
}
