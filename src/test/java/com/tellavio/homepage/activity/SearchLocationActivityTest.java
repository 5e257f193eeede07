/*
 * Opens the search screen from the wash-car map placed at CHANGSHA, types a query, and picks the
 * only match. It then hands that result intent back to the map and checks the camera target and
 * the address shown.
 */
package com.tellavio.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.android.tellavio.R;
import com.tellavio.AppHarness;

import org.junit.Test;

public class SearchLocationActivityTest extends AppHarness {

	/** Job 6: typing lists the current city's matches; picking one moves the map there. */
	@Test
	public void searchPlaceMovesMap() {
		login("13800000006");
		WashCarActivity map = WashCarActivityTest.openMap(startMain(), WashCarActivityTest.CHANGSHA);
		waitUntil(() -> WashCarActivityTest.hint(map).startsWith("预计"));
		map.findViewById(R.id.search).performClick();
		SearchLocationActivity search = startNext(map, SearchLocationActivity.class);
		type(search, R.id.search_text, "广场");
		// settle lets the search's requests and posted work run before the list is read.
		settle();
		ListView list = (ListView) search.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("五一广场", text(list.getAdapter().getView(0, null, list), R.id.name));
		list.performItemClick(null, 0, 0);
		Intent result = shadowOf(search).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		assertEquals("0731", result.getStringExtra("cityCode"));

		// receiveResult delivers the search's result to the map as onActivityResult would.
		shadowOf(map).receiveResult(search.getIntent(), Activity.RESULT_OK, result);
		LatLng target = ((MapView) map.findViewById(R.id.mapview)).getMap().getCameraPosition().target;
		// The 1e-9 tolerance means the camera must land exactly on the picked place.
		assertEquals(28.1960, target.latitude, 1e-9);
		assertEquals(112.9770, target.longitude, 1e-9);
		waitUntil(() -> WashCarActivityTest.hint(map).startsWith("预计")
				&& text(map, R.id.location).equals("长沙市芙蓉区五一大道五一广场附近"));
	}
}
