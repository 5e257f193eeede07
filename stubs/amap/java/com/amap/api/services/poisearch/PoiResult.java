// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.services.poisearch;

import java.util.ArrayList;

/**
 * No page count, unlike AMap's PoiResult.
 */
public class PoiResult {
	private final ArrayList<PoiItem> pois;

	PoiResult(ArrayList<PoiItem> pois) {
		this.pois = pois;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}
}
