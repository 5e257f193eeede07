package com.tellavio.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.personalcenter.activity.ExpenseCalendarActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;
import com.tellavio.wallet.activity.RechargeActivity;
import com.tellavio.wallet.activity.RechargeCalendarActivity;

import org.json.JSONObject;
import org.junit.Test;


public class WalletFragmentTest extends AppHarness {

	/** Job 16: wallet – balance and points from me; recharge, my points, expense list and recharge history entries. */
	@Test
	public void wallet() throws Exception {
		login("13800000016");
		recharge("100");
		call("signin", new JSONObject());
		MainActivity main = startMain();
		View page = openTab(main, 3);
		waitUntil(() -> text(page, R.id.money).equals("¥110.00"));
		assertEquals("5", text(page, R.id.my_integral));
		int[] entries = { R.id.recharge, R.id.ll_my_integral, R.id.ll_expense_calendar, R.id.ll_recharge_calendar };
		Class<?>[] screens = { RechargeActivity.class, MyIntegralActivity.class, ExpenseCalendarActivity.class,
				RechargeCalendarActivity.class };
		for (int i = 0; i < entries.length; i++) {
			page.findViewById(entries[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (i == 1) {
				assertEquals(5, intent.getIntExtra("point", -1));
			}
		}
	}
}
