/*
 * Starts MainActivity against the server and switches tabs both by tapping and through main.go. It
 * checks the shop page's first row and the data that startup stored in LocalCache.
 */
package com.tellavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.H5Links;

import java.util.List;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

	@Test
	public void launchShowsHomeTabsSwitchAndCachesSettings() {
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.navigation_bar);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(5, tabs.getChildCount());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		ListView shop = (ListView) page(main, 2).findViewById(R.id.listview);
		// Waits for both adapter rows and laid-out children, because the shop request ends on
		// another thread.
		waitUntil(() -> shop.getCount() > 2 && shop.getChildCount() > 1);
		// Headers come first among the children. Subtracting the first visible position gives the
		// first data row's child index, so one header with position 0 visible gives child 1.
		View first = shop.getChildAt(shop.getHeaderViewsCount() - shop.getFirstVisiblePosition());
		assertEquals("车载手机支架", text(first, R.id.title));
		main.go(4);
		assertEquals(4, pager.getCurrentItem());
		LocalCache cache = LocalCache.getInstance(main);
		H5Links links = (H5Links) cache.getObject("h5Links", main);
		assertNotNull(links.getLaw());
		List<String> points = cache.getStringList("pointList", main);
		assertEquals(5, points.size());
		assertEquals(true, cache.getStringList("cityCodes", main).contains("0731"));
	}
}
