/*
 * Checks the wallet on MainActivity's tab 3. It covers the balance and points loaded after a
 * recharge and a signin, and the four entries that start other screens. It also covers what
 * happens when the points screen answers a MainActivity that the system has re-created.
 */
package com.tellavio.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
		// A recharge of 100 shows as ¥110.00, and the signin as 5 points.
		waitUntil(() -> text(page, R.id.money).equals("¥110.00"));
		assertEquals("5", text(page, R.id.my_integral));
		int[] entries = { R.id.recharge, R.id.ll_my_integral, R.id.ll_expense_calendar, R.id.ll_recharge_calendar };
		Class<?>[] screens = { RechargeActivity.class, MyIntegralActivity.class, ExpenseCalendarActivity.class,
				RechargeCalendarActivity.class };
		for (int i = 0; i < entries.length; i++) {
			page.findViewById(entries[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass checks only what
			// its own click started.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only the points entry passes the point count, as an int extra; the default of -1
			// would reveal a missing extra.
			if (i == 1) {
				assertEquals(5, intent.getIntExtra("point", -1));
			}
		}
	}

	/** Job 15's way back when the system re-created MainActivity meanwhile: the restored wallet switches to the points tab. */
	@Test
	public void restoredWalletSwitchesToPoints() {
		login("13800000015");
		MainActivity before = startMain();
		View page = openTab(before, 3);
		waitUntil(() -> text(page, R.id.money).equals("¥0.00"));
		page.findViewById(R.id.ll_my_integral).performClick();
		Intent points = shadowOf(before).getNextStartedActivity();
		// The points intent is captured before re-creation and answered to the new MainActivity.
		MainActivity main = recreateMain();
		shadowOf(main).receiveResult(points, Activity.RESULT_OK, null);
		// Item 2 of the ViewPager is the tab that the points tests open.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
	}
}
