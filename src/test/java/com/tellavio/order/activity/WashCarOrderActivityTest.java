/*
 * Walks the order screen reached from the Changsha map and the way back to the orders tab. The
 * first test covers the warm prompt, prices, the car switcher, and the note photo strip with
 * camera, gallery, delete and retake, then order/create. arrange prepares server state through the
 * API. openOrder keeps the map activity in the map and main fields, so a second call in one test
 * goes straight to the place-order button. The test hands each finished screen's result to the
 * screen that started it. The second test drives the service switches against the balance.
 */
package com.tellavio.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.homepage.activity.WashCarActivity;
import com.tellavio.homepage.activity.WashCarActivityTest;
import com.tellavio.personalcenter.activity.CarInfoActivity;
import com.tellavio.wallet.activity.RechargeActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class WashCarOrderActivityTest extends AppHarness {
	/**
	 * Bytes written as every captured or picked photo; the assertions look at paths, counts and
	 * addresses, not at image content.
	 */
	private static final byte[] IMAGE = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 };
	/**
	 * These two fields are shared by openOrder calls within one test; a null map means the map has
	 * not been opened yet.
	 */
	private MainActivity main;
	private WashCarActivity map;

	/** Logged in with a car and a balance of 110.00; answers the car's id. */
	private int arrange(String phone) throws Exception {
		login(phone);
		recharge("100");
		return call("car/add", new JSONObject("{nickName:'A',carNum:'湘A11111',color:'白',brandId:1,seriesId:101}"))
				.getJSONObject("data").getJSONArray("cars").getJSONObject(0).getInt("id");
	}

	/** The order screen as reached from the map in Changsha, once its prices are in. */
	private WashCarOrderActivity openOrder() {
		if (map == null) {
			main = startMain();
			map = WashCarActivityTest.openMap(main, WashCarActivityTest.CHANGSHA);
			waitUntil(() -> WashCarActivityTest.hint(map).startsWith("预计"));
		}
		map.findViewById(R.id.place_order_location).performClick();
		WashCarOrderActivity order = startNext(map, WashCarOrderActivity.class);
		// Waits for prices: 25.00 is the car wash at 20.0 plus the tire wash at 5.0, with the tire
		// switch on at the start.
		waitUntil(() -> text(order, R.id.total_price).equals("合计：25.00洗车币"));
		return order;
	}

	/** Job 7: address, time, cars, prices, warm prompt, note photos, order/create and the way back to the orders tab. */
	@Test
	public void placeOrder() throws Exception {
		arrange("13800000007");
		// A second car, the second entry of the reply's list, is the car this order must end up
		// using.
		int second = call("car/add", new JSONObject("{nickName:'B',carNum:'湘A22222',color:'黑',brandId:2,seriesId:201}"))
				.getJSONObject("data").getJSONArray("cars").getJSONObject(1).getInt("id");
		WashCarOrderActivity order = openOrder();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// Ticks no_prompt before dismissing. After reopening, no new prompt appears, so the latest
		// alert dialog is still this one.
		prompt.findViewById(R.id.no_prompt).performClick();
		prompt.findViewById(R.id.i_know).performClick();
		assertFalse(prompt.isShowing());
		// Leaves the order screen so that openOrder starts a fresh one from the same map.
		order.findViewById(R.id.back).performClick();
		order = openOrder();
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

		assertEquals("长沙市岳麓区麓山南路岳麓书院附近", text(order, R.id.location));
		assertTrue(text(order, R.id.time).matches("预计\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d洗车完成"));
		assertEquals("洗车币剩余：110.00", text(order, R.id.wash_car_money));
		assertEquals("￥ 20.0", text(order, R.id.car_cleaning_now_price));
		assertEquals("￥ 30.00", text(order, R.id.car_cleaning_price));
		assertEquals("￥ 5.0", text(order, R.id.tire_cleaning_now_price));
		assertEquals("安达 S1", text(order, R.id.car_info));
		// right steps to the next car. Past the last car it shows the add-car entry, and submit is
		// no longer clickable.
		order.findViewById(R.id.right).performClick();
		assertEquals("奥菱 轩", text(order, R.id.car_info));
		order.findViewById(R.id.right).performClick();
		settle();
		assertEquals("点击添加车辆", text(order, R.id.car_info));
		assertFalse(order.findViewById(R.id.submit).isClickable());
		order.findViewById(R.id.add).performClick();
		Intent add = shadowOf(order).getNextStartedActivity();
		assertEquals(CarInfoActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("type", -1));
		// left steps back to the second car, the one the order is placed with.
		order.findViewById(R.id.left).performClick();
		assertEquals("奥菱 轩", text(order, R.id.car_info));
		settle();

		order.findViewById(R.id.camera).performClick();
		AlertDialog photos = ShadowAlertDialog.getLatestAlertDialog();
		AdapterView<?> strip = (AdapterView<?>) photos.findViewById(R.id.listView);
		// The strip starts with one item, the add slot, and each added photo goes before it. Item
		// 0 here offers camera (0) or gallery (1); after one photo the add slot is item 1.
		strip.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(order).getNextStartedActivity();
		// A camera writes to the EXTRA_OUTPUT path, so the file must exist before the result is
		// delivered.
		Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), IMAGE);
		shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil(() -> strip.getAdapter().getCount() == 2);
		strip.performItemClick(null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		File picked = new File(order.getCacheDir(), "picked.jpg");
		Files.write(picked.toPath(), IMAGE);
		// A gallery pick comes back as the result intent's data rather than through EXTRA_OUTPUT.
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		waitUntil(() -> strip.getAdapter().getCount() == 3);
		// Item 1 is the gallery photo. Deleting item 0 must shift it to item 0: [camera, gallery,
		// add] becomes [gallery, add].
		String kept = (String) strip.getAdapter().getItem(1);
		strip.performItemClick(null, 0, 0);
		PreviewPictureActivity preview = startNext(order, PreviewPictureActivity.class);
		preview.findViewById(R.id.delete).performClick();
		// The preview's result tells the order screen to drop the photo, taking the strip from 3
		// items to 2.
		shadowOf(order).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertEquals(2, strip.getAdapter().getCount());
		assertEquals(kept, strip.getAdapter().getItem(0));
		strip.performItemClick(null, 0, 0);
		PreviewPictureActivity replace = startNext(order, PreviewPictureActivity.class);
		// Retake opens the camera from the preview, which finishes once the new photo is in. Its
		// result replaces item 0 rather than adding one.
		replace.findViewById(R.id.rephotograph).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		camera = shadowOf(replace).getNextStartedActivity();
		Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), IMAGE);
		shadowOf(replace).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil(replace::isFinishing);
		shadowOf(order).receiveResult(replace.getIntent(), shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
		String photo = (String) strip.getAdapter().getItem(0);
		assertNotEquals(kept, photo);
		// Strip items are uploaded addresses under the server's images path, and the placed order
		// must store this same address.
		assertTrue(photo.startsWith(server.url() + "images/"));
		photos.findViewById(R.id.confirm).performClick();

		assertEquals("确定订单", text(order, R.id.submit));
		order.findViewById(R.id.submit).performClick();
		waitUntil(() -> "创建订单成功".equals(ShadowToast.getTextOfLatestToast()));
		// Page 0 of order/list holds the new order as its first entry.
		JSONObject placed = call("order/list", new JSONObject("{pageNum:0}")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
		assertEquals(second, placed.getInt("carId"));
		assertEquals("25.00", placed.getString("total"));
		assertEquals("长沙市岳麓区麓山南路岳麓书院附近", placed.getString("addr"));
		assertEquals(1, placed.getJSONArray("photos").length());
		assertEquals(photo, placed.getJSONArray("photos").getString(0));

		// Results travel back one screen at a time: success to order, order to map, map to main.
		// The map then finishes, and main shows pager page 1, the orders tab.
		SubmitOrderSuccessActivity success = startNext(order, SubmitOrderSuccessActivity.class);
		success.findViewById(R.id.confirm).performClick();
		shadowOf(order).receiveResult(success.getIntent(), shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
		shadowOf(map).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
		shadowOf(main).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertTrue(map.isFinishing());
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
	}

	/** Job 7 rules: the switches add and subtract their prices (tire starts on); a total above the balance asks to recharge. */
	@Test
	public void totalAndRechargeSwitch() throws Exception {
		int car = arrange("13800000017");
		// Four API orders without tire wash bring the balance from 110.00 to 30.00. That is worked
		// out from the later 140.00 after a recharge crediting 110.00, so each order cost 20.00.
		// This is why a 45.00 total below is too much.
		for (int i = 0; i < 4; i++) {
			call("order/create", new JSONObject("{cityCode:'0731',addr:'x',lon:112.9,lat:28.2,carId:" + car + "}"));
		}
		WashCarOrderActivity order = openOrder();
		assertTrue(order.findViewById(R.id.tire_cleaning_switch).isSelected());
		assertEquals("确定订单", text(order, R.id.submit));
		assertEquals("支付方式：洗车币", text(order, R.id.pay_way));
		int[] switches = { R.id.wheel_hub_cleaning_switch, R.id.interior_cleaning_switch, R.id.tire_cleaning_switch,
				R.id.wheel_hub_cleaning_switch, R.id.interior_cleaning_switch };
		// Running totals from 25.00: hub on adds 8 for 33.00, interior on adds 25 for 58.00, and
		// tire off removes 5 for 53.00. Hub off then gives 45.00 and interior off gives 20.00.
		String[] totals = { "33.00", "58.00", "53.00", "45.00", "20.00" };
		for (int i = 0; i < switches.length; i++) {
			order.findViewById(switches[i]).performClick();
			assertEquals("合计：" + totals[i] + "洗车币", text(order, R.id.total_price));
		}
		assertEquals("确定订单", text(order, R.id.submit));
		// Interior back on makes 45.00, above the 30.00 left, so submit turns to buying and opens
		// RechargeActivity.
		order.findViewById(R.id.interior_cleaning_switch).performClick();
		assertEquals("立即购买", text(order, R.id.submit));
		assertEquals("支付方式：洗车币不足", text(order, R.id.pay_way));
		order.findViewById(R.id.submit).performClick();
		Intent recharge = shadowOf(order).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		// The recharge is made through the API before the result is delivered, so the balance the
		// screen reads on return is already 140.00.
		call("recharge", new JSONObject("{price:'100',source:2}"));
		shadowOf(order).receiveResult(recharge, Activity.RESULT_OK, null);
		waitUntil(() -> text(order, R.id.wash_car_money).equals("洗车币剩余：140.00"));
		assertEquals("确定订单", text(order, R.id.submit));
		// The switches keep their state through the recharge round trip, so the total is still
		// 45.00.
		assertEquals("合计：45.00洗车币", text(order, R.id.total_price));
	}
}
