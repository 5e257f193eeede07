/*
 * Tests the personal center tab: the profile's figures and rows, the car carousel with its
 * trailing add-car slot, help pages and the dial intent, and logout followed by a fresh login.
 * profile() is shared with the activity tests; it opens tab 4 on a new MainActivity and returns
 * once the logged-in phone is shown, so callers must log in with PHONE first. Cars are put on the
 * server with car/add before the page opens, and the brand and series ids chosen decide the names
 * the carousel shows.
 */
package com.tellavio.personalcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.MainActivity;
import com.tellavio.activity.WebActivity;
import com.tellavio.data.entity.Car;
import com.tellavio.data.entity.CarSeries;
import com.tellavio.personalcenter.activity.CarInfoActivity;
import com.tellavio.personalcenter.activity.ExpenseCalendarActivity;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;
import com.tellavio.personalcenter.activity.MyWashCarMoneyActivity;

import org.json.JSONObject;
import org.junit.Test;

import stub.server.Sms;

public class PersonalCenterFragmentTest extends AppHarness {
	/**
	 * profile() waits for this number on the page, so any test calling it must log in with this
	 * phone.
	 */
	public static final String PHONE = "13812345678";

	/** Opens the personal center tab of a new MainActivity and waits for the logged-in profile. */
	public static View profile() {
		View page = openTab(startMain(), 4);
		waitUntil(() -> PHONE.equals(text(page, R.id.phone_number)));
		return page;
	}

	/**
	 * Request body for car/add; the plate ends in brandId, so cars of different brands get
	 * different plates.
	 */
	private JSONObject car(int brandId, int seriesId) throws Exception {
		return new JSONObject().put("nickName", "王先生").put("carNum", "湘A1234" + brandId).put("color", "白色")
				.put("sex", 1).put("brandId", brandId).put("seriesId", seriesId);
	}

	/** Job 22: profile. */
	@Test
	public void profileShowsUserAndOpensItsRows() throws Exception {
		login(PHONE);
		call("signin", new JSONObject());
		recharge("100");
		call("car/add", car(1, 101));
		View page = profile();
		MainActivity main = (MainActivity) page.getContext();
		assertEquals("110.00", text(page, R.id.my_wash_car_money));
		assertEquals("5", text(page, R.id.my_integral));
		assertEquals("当前版本号：1.0.0", text(page, R.id.version));
		// Brand 1 with series 101 shows as 安达 S1.
		assertEquals("安达 S1", text(page, R.id.car));
		page.findViewById(R.id.ll_my_integral).performClick();
		assertEquals("5", text(startNext(main, MyIntegralActivity.class), R.id.point));
		page.findViewById(R.id.ll_my_wash_car_money).performClick();
		MyWashCarMoneyActivity money = startNext(main, MyWashCarMoneyActivity.class);
		waitUntil(() -> "110.00".equals(text(money, R.id.money)));
		page.findViewById(R.id.ll_expense_calendar).performClick();
		startNext(main, ExpenseCalendarActivity.class);
	}

	/** Rule of job 22: left stops at the first car; right past the last car shows the add-car slot, which adds; the reloaded profile shows the first car again. */
	@Test
	public void carouselStopsAtFirstCarAndEndsOnAddSlot() throws Exception {
		login(PHONE);
		call("car/add", car(1, 101));
		call("car/add", car(2, 201));
		View page = profile();
		MainActivity main = (MainActivity) page.getContext();
		// Left on the first car leaves it in place.
		page.findViewById(R.id.left).performClick();
		assertEquals("安达 S1", text(page, R.id.car));
		page.findViewById(R.id.head_portrait).performClick();
		Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
		// type 0, with the car as a serializable extra, opens the editor on that car.
		assertEquals(0, edit.getIntExtra("type", -1));
		assertEquals("安达 S1", ((Car) edit.getSerializableExtra("car")).getFullName());
		page.findViewById(R.id.right).performClick();
		assertEquals("奥菱 轩", text(page, R.id.car));
		// A second right goes past the last car to the add slot, where the right arrow is hidden.
		page.findViewById(R.id.right).performClick();
		assertEquals("点击添加车辆", text(page, R.id.car));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.right).getVisibility());
		page.findViewById(R.id.head_portrait).performClick();
		Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
		// The add slot sends type 1 and no car.
		assertEquals(1, add.getIntExtra("type", -1));
		assertNull(add.getSerializableExtra("car"));
		// The editor is started on the exact intent the profile produced, and its result is later
		// delivered back on that same intent.
		CarInfoActivity info = start(CarInfoActivity.class, add);
		type(info, R.id.named, "李女士");
		type(info, R.id.car_num, "湘C00001");
		CarSeries series = new CarSeries();
		series.setId(1301);
		series.setBrandId(13);
		info.findViewById(R.id.select_car_type).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("series", series));
		info.findViewById(R.id.ll_color).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("color", "银色"));
		info.findViewById(R.id.confirm).performClick();
		waitUntil(info::isFinishing);
		shadowOf(main).receiveResult(add, Activity.RESULT_OK, shadowOf(info).getResultIntent());
		// After the add, the reloaded profile is back on the first car, with the left arrow hidden
		// and the default car image.
		waitUntil(() -> "安达 S1".equals(text(page, R.id.car)));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.left).getVisibility());
		ImageView head = (ImageView) page.findViewById(R.id.head_portrait);
		assertEquals(R.drawable.car_img_default_icon, shadowOf(head.getDrawable()).getCreatedFromResId());
	}

	/** Job 25: help pages and customer service. */
	@Test
	public void helpPagesAndCustomerService() {
		login(PHONE);
		View page = profile();
		MainActivity main = (MainActivity) page.getContext();
		int[] rows = { R.id.ll_trouble_shooting, R.id.ll_service_scope };
		String[][] pages = { { "常见问题解答", "h5/question" }, { "服务车型", "h5/service" } };
		for (int i = 0; i < rows.length; i++) {
			page.findViewById(rows[i]).performClick();
			WebActivity web = startNext(main, WebActivity.class);
			assertEquals(pages[i][0], text(web, R.id.title));
			assertEquals(server.url() + pages[i][1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		}
		page.findViewById(R.id.ll_contact_customer_service).performClick();
		// While no app can handle the dial, clicking customer service starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Registering a test activity for ACTION_DIAL with tel data lets the next click resolve
		// and start the dial intent.
		ComponentName dialer = new ComponentName("test.dialer", "test.dialer.Dial");
		IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(dialer);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(dialer, filter);
		page.findViewById(R.id.ll_contact_customer_service).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent carries the service number as a tel uri.
		assertEquals("tel:4000000000", dial.getDataString());
	}

	/** Job 26: log out; the login that follows opens MainActivity again. */
	@Test
	public void logOutClearsTokenAndLoginReopensMain() {
		login(PHONE);
		View page = profile();
		MainActivity main = (MainActivity) page.getContext();
		page.findViewById(R.id.login_out).performClick();
		waitUntil(main::isFinishing);
		// Logging out must clear the login state by the time MainActivity finishes.
		assertFalse(TellaVioApplication.isLogin(main));
		LoginActivity login = startNext(main, LoginActivity.class);
		// The login screen opened after logout gets type 1; after a successful login it starts
		// MainActivity again.
		assertEquals(1, login.getIntent().getIntExtra("type", -1));
		String phone = "13800000126";
		type(login, R.id.phone_number, phone);
		login.findViewById(R.id.get_yzm).performClick();
		// A new number is used here; the wait ends once a code has been recorded for it.
		waitUntil(() -> Sms.lastCode(phone) != null);
		type(login, R.id.yzm, Sms.lastCode(phone));
		login.findViewById(R.id.login).performClick();
		waitUntil(login::isFinishing);
		startNext(login, MainActivity.class);
	}
}
