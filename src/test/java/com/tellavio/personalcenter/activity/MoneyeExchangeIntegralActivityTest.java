/*
 * Checks converting wash-car balance into points. After a recharge of 100 the balance reads 110.00
 * and 11000 points are convertible, which is balance × 100. open waits for that figure before any
 * input is typed, and assertHeld reads the stored total and points from the server. Together they
 * show exactly what was or wasn't converted.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.points.activity.ForPointsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class MoneyeExchangeIntegralActivityTest extends AppHarness {

	/**
	 * Waits until the convertible count has loaded; a 110.00 balance × 100 gives 11000.
	 */
	private static MoneyeExchangeIntegralActivity open(MoneyeExchangeIntegralActivity convert) {
		waitUntil(() -> text(convert, R.id.convertible_integral).equals("11000"));
		return convert;
	}

	/**
	 * Checks total and points as the server's me response holds them, not as shown on screen.
	 */
	private void assertHeld(String total, int point) throws Exception {
		JSONObject me = call("me", new JSONObject()).getJSONObject("data");
		assertEquals(total, me.getString("total"));
		assertEquals(point, me.getInt("point"));
	}

	/** Job 20: balance to points from earn points – balance, points, convertible; point/convert returns OK. */
	@Test
	public void balanceToPoints() throws Exception {
		login("13800000023");
		recharge("100");
		ForPointsActivity earn = start(ForPointsActivity.class);
		earn.findViewById(R.id.for_points2).performClick();
		MoneyeExchangeIntegralActivity convert = open(startNext(earn, MoneyeExchangeIntegralActivity.class));
		assertEquals("110.00", text(convert, R.id.balance));
		assertEquals("0", text(convert, R.id.point));
		type(convert, R.id.integral_number, "500");
		convert.findViewById(R.id.confirm_exchangge).performClick();
		waitUntil(convert::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(convert).getResultCode());
		// 500 points cost 5.00, leaving 105.00.
		assertHeld("105.00", 500);
	}

	/** Job 20: the limit – empty and more than balance × 100 are refused with a message, exactly the limit converts. */
	@Test
	public void convertLimit() throws Exception {
		login("13800000024");
		recharge("100");
		MoneyeExchangeIntegralActivity convert = open(start(MoneyeExchangeIntegralActivity.class));
		convert.findViewById(R.id.confirm_exchangge).performClick();
		assertEquals("确定兑换积分的数量不能为空", ShadowToast.getTextOfLatestToast());
		// One past the limit of 11000 is refused.
		type(convert, R.id.integral_number, "11001");
		convert.findViewById(R.id.confirm_exchangge).performClick();
		assertEquals("请输入有效的兑换积分数量", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(convert.isFinishing());
		assertHeld("110.00", 0);
		// Exactly the limit converts and empties the balance to 0.00.
		type(convert, R.id.integral_number, "11000");
		convert.findViewById(R.id.confirm_exchangge).performClick();
		waitUntil(convert::isFinishing);
		assertHeld("0.00", 11000);
	}

	/** Job 20: a confirm before the balance has loaded (its request failed) does nothing. */
	@Test
	public void confirmBeforeBalanceLoadsDoesNothing() throws Exception {
		login("13800000025");
		recharge("100");
		// The balance request made on start fails; awaitRequests lets it end before the server is
		// back, so the screen never gets a balance.
		serverDown(true);
		MoneyeExchangeIntegralActivity convert = start(MoneyeExchangeIntegralActivity.class);
		awaitRequests();
		serverDown(false);
		type(convert, R.id.integral_number, "500");
		convert.findViewById(R.id.confirm_exchangge).performClick();
		// Nothing may be sent: the screen stays open and the server still holds 110.00 and no
		// points.
		settle();
		assertFalse(convert.isFinishing());
		assertHeld("110.00", 0);
	}
}
