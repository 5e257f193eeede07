/*
 * Checks the my-points screen reached from the wallet tab. One signin gives 5 points, which both
 * the wallet and the screen show, and the exchange record link opens its screen. The points button
 * sets RESULT_OK, and once handed back to MainActivity it moves the pager to index 2.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

public class MyIntegralActivityTest extends AppHarness {

	/** Job 15: my points from the wallet – the points passed in, exchange record link; its points button returns OK and the wallet switches to the points tab. */
	@Test
	public void myPoints() throws Exception {
		login("13800000022");
		call("signin", new JSONObject());
		MainActivity main = startMain();
		View page = openTab(main, 3);
		waitUntil(() -> text(page, R.id.my_integral).equals("5"));
		page.findViewById(R.id.ll_my_integral).performClick();
		MyIntegralActivity mine = startNext(main, MyIntegralActivity.class);
		assertEquals("5", text(mine, R.id.point));
		mine.findViewById(R.id.exchange_record).performClick();
		startNext(mine, ExchangeRecordActivity.class);
		mine.findViewById(R.id.points).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
		// The OK is delivered to MainActivity by hand; its result handling must switch the pager
		// before the next assert.
		shadowOf(main).receiveResult(mine.getIntent(), Activity.RESULT_OK, null);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
	}
}
