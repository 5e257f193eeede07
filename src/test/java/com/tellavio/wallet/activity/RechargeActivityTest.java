/*
 * Drives RechargeActivity against the server. When paid, the ¥200 option with the zfb pay way
 * raises the balance to 230.00, finishes with RESULT_OK and makes the wallet tab reload. When
 * unpaid, the server's message shows and nothing changes.
 */
package com.tellavio.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.Payment;

public class RechargeActivityTest extends AppHarness {

	private static ListView options(RechargeActivity recharge) {
		ListView list = (ListView) recharge.findViewById(R.id.listview);
		waitUntil(() -> list.getChildCount() == 4);
		return list;
	}

	private JSONObject me() throws Exception {
		return call("me", new JSONObject()).getJSONObject("data");
	}

	/** Job 17: recharge from the wallet, paid – the balance rises, the wallet gets OK and reloads. */
	@Test
	public void rechargePaid() throws Exception {
		login("13800000017");
		MainActivity main = startMain();
		View page = openTab(main, 3);
		waitUntil(() -> text(page, R.id.money).equals("¥0.00"));
		page.findViewById(R.id.recharge).performClick();
		RechargeActivity recharge = startNext(main, RechargeActivity.class);
		View row = options(recharge).getChildAt(1);
		assertEquals("¥200.0", text(row, R.id.price));
		// The ¥200 option adds ¥30, so it is worth 230.0, which is the total asserted after
		// payment.
		assertEquals("再送¥30.0价值：230.0", text(row, R.id.add_price));
		row.findViewById(R.id.ll_isSelect).performClick();
		recharge.findViewById(R.id.pay_way_zfb).performClick();
		// Set before the recharge click, so the payment that this click starts finds it.
		Payment.setPaid(true);
		recharge.findViewById(R.id.recharge).performClick();
		waitUntil(recharge::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
		assertEquals("230.00", me().getString("total"));
		// Source 1 is the pay way picked through pay_way_zfb; the recharge calendar test shows
		// that source as 支付宝.
		assertEquals(1, call("recharge/history", new JSONObject().put("pageNum", 0)).getJSONObject("data")
				.getJSONArray("list").getJSONObject(0).getInt("source"));
		// Hands MainActivity the result as a return from RechargeActivity would, which is what the
		// wallet must answer by fetching the balance again.
		shadowOf(main).receiveResult(recharge.getIntent(), Activity.RESULT_OK, null);
		waitUntil(() -> text(page, R.id.money).equals("¥230.00"));
	}

	/** Job 17: unpaid – the server's message shows, the screen stays, the balance is unchanged. */
	@Test
	public void rechargeUnpaidStays() throws Exception {
		login("13800000018");
		RechargeActivity recharge = start(RechargeActivity.class);
		options(recharge);
		// Clicked with no option picked and without Payment.setPaid being called in this test.
		recharge.findViewById(R.id.recharge).performClick();
		waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(recharge.isFinishing());
		assertEquals("0.00", me().getString("total"));
	}
}
