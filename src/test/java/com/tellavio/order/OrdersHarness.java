/*
 * Builds server state through API calls for the order tests: a logged-in user with one car and a
 * balance, and orders moved on by the cleaners' side. It also offers helpers that find, scroll and
 * pull the orders ListView as a finger would. user must run before order, because order reads the
 * car id that user stores. Touch mode is switched on before each test and off after, so tests that
 * read a row's isSelected state see only what the app set.
 */
package com.tellavio.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;


/** A logged-in user with a car, a balance and orders the cleaners' side moves on. */
public abstract class OrdersHarness extends AppHarness {
	/**
	 * Set by user and read by order; it stays 0 until user has run.
	 */
	private int carId;

	/** A finger works the screens, so lists mark no row as selected. */
	@Before
	public void touchMode() {
		new Instrumentation().setInTouchMode(true);
	}

	@After
	public void keyMode() {
		new Instrumentation().setInTouchMode(false);
	}

	/** Logs in, adds a car and recharges 1000 (credited 1250.00). */
	protected void user(String phone) throws Exception {
		login(phone);
		// The reply's car list holds only this new user's car, so entry 0 is its id.
		carId = call("car/add", new JSONObject().put("nickName", "小白").put("carNum", "湘A12345").put("color", "白色")
				.put("brandId", 1).put("seriesId", 101)).getJSONObject("data").getJSONArray("cars").getJSONObject(0).getInt("id");
		recharge("1000");
	}

	/** Places an order in the city and moves it on to the status (9 = cancelled); answers its id. */
	protected int order(String city, int status) throws Exception {
		int id = call("order/create", new JSONObject().put("cityCode", city).put("addr", "麓山南路" + city).put("lon", 112.9)
				.put("lat", 28.2).put("carId", carId).put("cleanTire", 1)).getJSONObject("data").getInt("id");
		// Each cleaner/next moves the order one status on, so status 3 means three calls. For 9
		// the loop condition is false at once and the order is cancelled from its first status
		// instead.
		for (int i = 0; i < status && status < 9; i++) {
			call("cleaner/next", new JSONObject().put("id", id));
		}
		if (status == 9) {
			call("order/cancel", new JSONObject().put("id", id));
		}
		return id;
	}

	protected void rate(int id) throws Exception {
		call("order/comment", new JSONObject().put("id", id).put("content", "洗得很干净").put("fwPoint", 3).put("smPoint", 2)
				.put("tdPoint", 1));
	}

	protected JSONObject detail(int id) throws Exception {
		return call("order/detail", new JSONObject().put("id", id)).getJSONObject("data");
	}

	/** MainActivity with its orders tab shown and its first page loaded. */
	protected static MainActivity ordersTab() {
		MainActivity main = startMain();
		openTab(main, 1);
		waitUntil(() -> list(main).getCount() > 2);
		return main;
	}

	protected static ListView list(Activity activity) {
		// On MainActivity the list sits in pager page 1, the orders tab; on any other activity it
		// is found from the window's decor view.
		View view = activity instanceof MainActivity ? page((MainActivity) activity, 1) : activity.getWindow().getDecorView();
		return (ListView) view.findViewById(R.id.listview);
	}

	/** Rows shown, headers and footers not counted. */
	protected static int rows(Activity activity) {
		ListView list = list(activity);
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row view showing the order at the position, scrolled into view as a finger would. */
	protected static View row(Activity activity, int position) {
		ListView list = list(activity);
		// List positions count header views, so the order position is shifted by them; e.g. one
		// header makes order 0 list index 1.
		int index = position + list.getHeaderViewsCount();
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolls half a list height at a time toward the index, idling the looper after each step
		// so layout and any load the scroll triggers run. It gives up after 50 steps, and the
		// assertNotNull then fails if the row never came into view.
		for (int i = 0; i < 50 && (index < list.getFirstVisiblePosition() || index > list.getLastVisiblePosition()); i++) {
			list.scrollListBy(index < list.getFirstVisiblePosition() ? -list.getHeight() / 2 : list.getHeight() / 2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getChildAt counts only the attached children, so the index is taken relative to the
		// first visible position.
		View row = list.getChildAt(index - list.getFirstVisiblePosition());
		assertNotNull(row);
		return row;
	}

	/** Scrolls from the top to the last row, as a user does to load more. */
	protected static void scrollToLast(Activity activity) {
		// Going to row 0 first makes the move to the last row a downward scroll from the top.
		row(activity, 0);
		row(activity, rows(activity) - 1);
	}

	/** Drags the list down from its top by 400 dp and lets go. */
	protected static void pull(Activity activity) {
		ListView list = list(activity);
		// Scrolls back until the first row's top is at the list's top, so the drag below starts
		// from the very top.
		while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
			list.scrollListBy(-list.getHeight() / 2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Ten moves of 40 dp make the 400 dp drag; e.g. at density 2 each step is 80 px and the
		// finger ends at y 810. Move times are 10 ms apart, and the up comes at 110 ms.
		float step = 40 * activity.getResources().getDisplayMetrics().density;
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * step, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, 10 + 10 * step, 0));
	}
}
