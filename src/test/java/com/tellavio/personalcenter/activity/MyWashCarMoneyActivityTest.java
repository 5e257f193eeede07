/*
 * Checks the wash-car money screen from the personal center tab: after recharging 100 it shows
 * 110.00, and each of its three entries starts the matching screen. An OK result from the last
 * screen started makes this screen finish with OK itself.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.homepage.activity.WashCarActivity;
import com.tellavio.wallet.activity.RechargeActivity;

import org.json.JSONObject;
import org.junit.Test;


public class MyWashCarMoneyActivityTest extends AppHarness {

	/** Job 21: my wash-car money from the personal center – balance; recharge, convert and wash-now entries; an OK is passed on. */
	@Test
	public void myWashCarMoney() throws Exception {
		login("13800000025");
		recharge("100");
		MainActivity main = startMain();
		View page = openTab(main, 4);
		waitUntil(() -> text(page, R.id.my_wash_car_money).equals("110.00"));
		page.findViewById(R.id.ll_my_wash_car_money).performClick();
		MyWashCarMoneyActivity money = startNext(main, MyWashCarMoneyActivity.class);
		waitUntil(() -> text(money, R.id.money).equals("110.00"));
		// entries and screens are parallel arrays; clicking entries[i] must start screens[i].
		int[] entries = { R.id.recharge, R.id.immediately_wash_car, R.id.money_in_integral };
		Class<?>[] screens = { RechargeActivity.class, WashCarActivity.class, MoneyeExchangeIntegralActivity.class };
		Intent intent = null;
		for (int i = 0; i < entries.length; i++) {
			money.findViewById(entries[i]).performClick();
			intent = shadowOf(money).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
		// The intent left over from the loop is the convert screen's; its OK, with a type extra of
		// 0, must be passed on so the screen finishes and reports OK to its caller.
		shadowOf(money).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("type", 0));
		assertTrue(money.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(money).getResultCode());
	}
}
