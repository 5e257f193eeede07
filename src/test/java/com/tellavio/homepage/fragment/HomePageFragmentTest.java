/*
 * Drives the home page inside MainActivity against the test server's seed. It checks the news
 * texts and images, which news tap opens WebActivity, and the way back from placing an order after
 * MainActivity was re-created. Each test starts its own main screen only after any seed change it
 * needs.
 */
package com.tellavio.homepage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.activity.WebActivity;

import org.junit.Test;

public class HomePageFragmentTest extends AppHarness {

	/** Job 2: News. */
	@Test
	public void news() {
		MainActivity main = startMain();
		View news1 = main.findViewById(R.id.rl_news1);
		waitUntil(() -> text(news1, R.id.title).equals("冬季上门洗车优惠"));
		assertEquals("即日起下单立享冬季优惠，洗车员带水带电上门服务。", text(news1, R.id.content));
		// The images may arrive after the texts, so this polls until both views hold bitmaps of
		// the seeded colours; only then is news2 tapped.
		waitUntil(() -> shows(main.findViewById(R.id.news1), 0x2a8fd6) && shows(main.findViewById(R.id.news2), 0x36b37e));
		main.findViewById(R.id.news2).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		news1.performClick();
		WebActivity web = startNext(main, WebActivity.class);
		assertEquals("冬季上门洗车优惠", text(web, R.id.title));
		assertEquals(server.url() + "h5/news", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/** Job 2: a news reply with a single item fills the first news and leaves the second without a link. */
	@Test
	public void singleNewsItem() throws Exception {
		// Removes the second seeded item before the screen asks for news, so news2 has nothing to
		// open.
		server.seed().getJSONArray("news").remove(1);
		MainActivity main = startMain();
		waitUntil(() -> text(main.findViewById(R.id.rl_news1), R.id.title).equals("冬季上门洗车优惠"));
		main.findViewById(R.id.news2).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Job 7's way back when the system re-created MainActivity meanwhile: the restored home page switches to the orders tab. */
	@Test
	public void restoredHomeSwitchesToOrders() {
		login("13800000002");
		MainActivity before = startMain();
		before.findViewById(R.id.wash_car).performClick();
		// The intent is taken from the old instance and its result is delivered to the re-created
		// one, as happens when the system rebuilt MainActivity while the map was open.
		Intent map = shadowOf(before).getNextStartedActivity();
		MainActivity main = recreateMain();
		shadowOf(main).receiveResult(map, Activity.RESULT_OK, null);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
	}

	private static boolean shows(View view, int rgb) {
		if (!(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		// Samples pixel (1, 1) and accepts a summed channel difference under 24; e.g. differences
		// of 5, 5 and 10 give 20 and pass. A drawable that is not yet a bitmap answers false, so
		// waitUntil keeps polling.
		int pixel = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(1, 1);
		return Math.abs(Color.red(pixel) - Color.red(rgb)) + Math.abs(Color.green(pixel) - Color.green(rgb))
				+ Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 24;
	}
}
