/*
 * Checks the recharge history screen opened from the wallet tab. It must list each recharge's nid,
 * amount, pay way and create_at as recharge/history returns them, newest first.
 */
package com.tellavio.wallet.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;


public class RechargeCalendarActivityTest extends AppHarness {

	/** Job 18: recharge history – number, amount, pay way and date of each recharge, newest first. */
	@Test
	public void rechargeHistory() throws Exception {
		login("13800000019");
		recharge("100");
		call("recharge", new JSONObject().put("price", "200").put("source", 1));
		// Read from the server before the UI is opened, so nid and create_at can be compared field
		// by field.
		JSONArray held = call("recharge/history", new JSONObject().put("pageNum", 0)).getJSONObject("data").getJSONArray("list");
		MainActivity main = startMain();
		View page = openTab(main, 3);
		// recharge("100") is worth 110 (the wallet test sees ¥110.00) and 200 is worth 230, so the
		// balance is 340.
		waitUntil(() -> text(page, R.id.money).equals("¥340.00"));
		page.findViewById(R.id.ll_recharge_calendar).performClick();
		ListView list = (ListView) startNext(main, RechargeCalendarActivity.class).findViewById(R.id.listview);
		waitUntil(() -> list.getCount() == 4 && list.getChildCount() >= 3);
		String[][] expected = { { "200", "支付宝" }, { "100", "微信" } };
		for (int i = 0; i < 2; i++) {
			// Row i sits at list position i + 1.
			View row = list.getChildAt(i + 1 - list.getFirstVisiblePosition());
			assertEquals(held.getJSONObject(i).getString("nid"), text(row, R.id.order_number));
			assertEquals(expected[i][0], text(row, R.id.recharge_money));
			assertEquals(expected[i][1], text(row, R.id.pay_way));
			assertEquals(held.getJSONObject(i).getString("create_at"), text(row, R.id.recharge_date));
		}
	}
}
