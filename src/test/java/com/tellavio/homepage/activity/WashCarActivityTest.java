/*
 * Drives WashCarActivity through the amap.location property. openMap sets it to a fix of latitude,
 * longitude, address, city and city code, then opens the map from MainActivity. The tests move the
 * camera by touch and by buttons, then read the hint, the address and the order button. In every
 * check the button's selected and clickable states agree.
 */
package com.tellavio.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class WashCarActivityTest extends AppHarness {
	/**
	 * Latitude 28.1823 and longitude 112.9372, where back_location returns the camera, with city
	 * code 0731.
	 */
	public static final String CHANGSHA = "28.1823,112.9372,长沙市岳麓区麓山南路,长沙市,0731";

	public static WashCarActivity openMap(MainActivity main, String fix) {
		// null leaves the property as the harness cleared it, so no fix arrives.
		if (fix != null) {
			System.setProperty("amap.location", fix);
		}
		main.findViewById(R.id.wash_car).performClick();
		return startNext(main, WashCarActivity.class);
	}

	/** Lets the map's camera animation end, then reads the marker window's hint. */
	public static String hint(Activity map) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		View hint = map.findViewById(R.id.hint);
		// Answers empty rather than null while the marker window has no hint view, so callers can
		// chain startsWith.
		return hint == null ? "" : ((TextView) hint).getText().toString();
	}

	private static CameraPosition camera(Activity map) {
		return ((MapView) map.findViewById(R.id.mapview)).getMap().getCameraPosition();
	}

	private static void assertOrderButton(Activity map, boolean on) {
		View button = map.findViewById(R.id.place_order_location);
		assertEquals(on, button.isSelected());
		assertEquals(on, button.isClickable());
	}

	/** Two fingers on the map, spread from one distance to another and lifted: a pinch zoom. */
	private static void pinch(View mapView, float from, float to) {
		PointerProperties[] ids = { new PointerProperties(), new PointerProperties() };
		ids[1].id = 1;
		PointerCoords[] at = { new PointerCoords(), new PointerCoords() };
		// Finger 0 stays at (500, 500); finger 1 sits on the same row at x = 500 + distance.
		at[0].x = at[0].y = at[1].y = 500;
		// Down, second finger down, move, second finger up, then up, with pointer index 1 shifted
		// into the two pointer actions.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// The first two events use from and the last three use to, so 100 then 400 spreads the
			// fingers from 100 to 400 px apart.
			at[1].x = 500 + (i < 2 ? from : to);
			// Only the first and last events carry a single pointer.
			int fingers = i == 0 || i == 4 ? 1 : 2;
			mapView.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** Job 5: fix, marker, address and hint after each camera move, a pinch and the zoom limits, back to location. */
	@Test
	public void washCarMap() {
		login("13800000005");
		WashCarActivity map = openMap(startMain(), CHANGSHA);
		waitUntil(() -> hint(map).matches("预计\\d\\d:\\d\\d前完成洗车"));
		assertEquals("长沙市岳麓区麓山南路岳麓书院附近", text(map, R.id.location));
		assertOrderButton(map, true);

		View mapView = map.findViewById(R.id.mapview);
		// This obtain overload takes down time, event time, action, x, y and meta state, so the
		// drag starts at (4000, 100).
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4000, 100, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2000, 700, 0));
		// During the drag the order button must be off.
		assertOrderButton(map, false);
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 291, 1377, 0));
		waitUntil(() -> hint(map).startsWith("预计") && text(map, R.id.location).equals("长沙市芙蓉区五一大道五一广场附近"));
		assertOrderButton(map, true);

		pinch(mapView, 100, 400);
		// The pinch leaves zoom at 19, and one amplification tap reaches 20, the maximum. Further
		// taps change nothing, and the button turns selected and unclickable.
		assertEquals(19, camera(map).zoom, 0);
		map.findViewById(R.id.amplification).performClick();
		assertEquals(20, camera(map).zoom, 0);
		for (int i = 0; i < 3; i++) {
			map.findViewById(R.id.amplification).performClick();
		}
		assertEquals(20, camera(map).zoom, 0);
		assertTrue(map.findViewById(R.id.amplification).isSelected());
		assertFalse(map.findViewById(R.id.amplification).isClickable());
		// From 20, 16 taps reach 4, the minimum; the 17th is ignored, and amplification becomes
		// usable again.
		for (int i = 0; i < 17; i++) {
			map.findViewById(R.id.narrow).performClick();
		}
		assertEquals(4, camera(map).zoom, 0);
		assertTrue(map.findViewById(R.id.narrow).isSelected());
		assertFalse(map.findViewById(R.id.narrow).isClickable());
		assertFalse(map.findViewById(R.id.amplification).isSelected());
		assertTrue(map.findViewById(R.id.amplification).isClickable());

		map.findViewById(R.id.back_location).performClick();
		assertEquals(28.1823, camera(map).target.latitude, 1e-9);
		assertEquals(112.9372, camera(map).target.longitude, 1e-9);
		waitUntil(() -> hint(map).startsWith("预计") && text(map, R.id.location).equals("长沙市岳麓区麓山南路岳麓书院附近"));
	}

	/** Job 5: without a fix the map falls back after 5 s to the default point with the failure hint. */
	@Test
	public void noFixFallsBackToDefaultPoint() {
		login("13800000005");
		WashCarActivity map = openMap(startMain(), null);
		// waitUntil's 10 s covers the 5 s the map waits for a fix.
		waitUntil(() -> hint(map).equals("定位失败，请检查网络"));
		assertEquals("定位失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertOrderButton(map, false);
		map.findViewById(R.id.place_order_location).performClick();
		// With ordering off, a tap on the order button starts nothing.
		assertNull(shadowOf(map).getNextStartedActivity());
		map.findViewById(R.id.back_location).performClick();
		// The default point the camera returns to when there was no fix.
		assertEquals(39.90473244, camera(map).target.latitude, 1e-9);
		assertEquals(116.40701294, camera(map).target.longitude, 1e-9);
	}

	/** Job 5 isOK rules: a city without room gives the server's reason, one outside cityCodes is not served, a drag from there into the busy city gives that city's reason. */
	@Test
	public void busyOrUnservedCityDisablesOrdering() throws Exception {
		login("13800000005");
		// Adds a car and reads its id from the reply's data.cars array.
		int carId = call("car/add", new JSONObject("{nickName:'A',carNum:'湘A12345',color:'白',brandId:1,seriesId:101}"))
				.getJSONObject("data").getJSONArray("cars").getJSONObject(0).getInt("id");
		// The balance comes first, before the five orders are created.
		recharge("100");
		// Five orders in city 0731 come before the busy hint this test expects there.
		for (int i = 0; i < 5; i++) {
			call("order/create", new JSONObject("{cityCode:'0731',addr:'x',lon:112.9,lat:28.2,carId:" + carId + "}"));
		}
		MainActivity main = startMain();
		WashCarActivity busy = openMap(main, CHANGSHA);
		waitUntil(() -> hint(busy).equals("附近洗车员繁忙，请稍后下单"));
		assertOrderButton(busy, false);
		busy.findViewById(R.id.place_order_location).performClick();
		assertNull(shadowOf(busy).getNextStartedActivity());
		// Finished so that the next openMap starts again from main.
		busy.finish();

		// A fix with city code 020, which is outside cityCodes.
		WashCarActivity unserved = openMap(main, "23.1065,113.3245,广州市海珠区阅江西路222号,广州市,020");
		waitUntil(() -> hint(unserved).equals("该城市暂未开通服务"));
		assertOrderButton(unserved, false);

		View mapView = unserved.findViewById(R.id.mapview);
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A single drag from (0, 0) carries the camera into the busy city.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 36099, 473099, 0));
		waitUntil(() -> hint(unserved).equals("附近洗车员繁忙，请稍后下单"));
		assertEquals("长沙市岳麓区麓山南路岳麓书院附近", text(unserved, R.id.location));
	}
}
