/*
 * Checks the earn-points screen opened from the for_points view on MainActivity's tab 2. After a
 * signin server call it must show 5 points, and its three link views must start RechargeActivity,
 * MoneyeExchangeIntegralActivity and GetIntegralActivity, in that order.
 */
package com.tellavio.points.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.homepage.activity.GetIntegralActivity;
import com.tellavio.personalcenter.activity.MoneyeExchangeIntegralActivity;
import com.tellavio.wallet.activity.RechargeActivity;

import org.json.JSONObject;
import org.junit.Test;

public class ForPointsActivityTest extends AppHarness {

	/** Job 13: earn points from the points tab – the user's points; recharge, balance exchange and sign-in links. */
	@Test
	public void earnPoints() throws Exception {
		login("13800000020");
		call("signin", new JSONObject());
		MainActivity main = startMain();
		View page = openTab(main, 2);
		page.findViewById(R.id.for_points).performClick();
		ForPointsActivity earn = startNext(main, ForPointsActivity.class);
		waitUntil(() -> text(earn, R.id.point).equals("5"));
		// links[i] must start screens[i]. getNextStartedActivity removes the intent it returns, so
		// each pass sees only the start caused by its own click.
		int[] links = { R.id.for_points1, R.id.for_points2, R.id.for_points3 };
		Class<?>[] screens = { RechargeActivity.class, MoneyeExchangeIntegralActivity.class, GetIntegralActivity.class };
		for (int i = 0; i < links.length; i++) {
			earn.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
