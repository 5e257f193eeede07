// Stand-in for the AMap SDK class of the same name, written from this app's callers.
// Answers with the nearest place of com.amap.api.services.core.PlaceTable.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.poisearch.PoiItem;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		PoiItem place = PlaceTable.nearest(query.getPoint());
		final RegeocodeResult result = new RegeocodeResult(query,
				new RegeocodeAddress(place.getSnippet() + place.getTitle(), place.getCityName(), place.getCityCode()));
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onRegeocodeSearched(result, 0);
				}
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		/**
		 * Nothing here ever calls this, since the stub lacks AMap's forward geocoding call
		 * getFromLocationNameAsyn.
		 */
		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
