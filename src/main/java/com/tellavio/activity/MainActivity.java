/*
 * Hosts the five main pages in a ViewPager and keeps the tab row in step with it: tapping a tab
 * jumps to the page at the same index, and page changes recolor the tabs. At start it fetches the
 * server settings and stores parts of them in LocalCache.
 */
package com.tellavio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.H5Links;
import com.tellavio.homepage.fragment.HomePageFragment;
import com.tellavio.interfaces.FragmentSwitchListenter;
import com.tellavio.order.fragment.OrderFragment;
import com.tellavio.personalcenter.fragment.PersonalCenterFragment;
import com.tellavio.points.fragment.PointsFragment;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.fragment.WalletFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: five pages (home, orders, points, wallet, personal center) in a ViewPager with a tab
 * row; fetches the app settings once at start.
 */
public class MainActivity extends FragmentActivity implements FragmentSwitchListenter,
		View.OnClickListener, ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private ViewGroup tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The instances are created once per onCreate and returned by getItem, so the pager always
		// shows these objects.
		final Fragment[] fragments = { new HomePageFragment(this), new OrderFragment(),
				new PointsFragment(), new WalletFragment(this), new PersonalCenterFragment() };
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			// The page that was last made primary, compared on each call to spot a page change.
			private Fragment current;

			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}

			/**
			 * HomePageFragment and OrderFragment act in onResume/onPause only while they hold the
			 * visible hint, so a running page is paused just before it loses the hint and resumed
			 * just after it gains it.
			 */
			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				Fragment old = current;
				current = (Fragment) object;
				if (old != null && old != current && old.isResumed()) {
					old.onPause();
				}
				super.setPrimaryItem(container, position, object);
				if (old != null && old != current && current.isResumed()) {
					current.onResume();
				}
			}
		});
		viewPager.setOnPageChangeListener(this);
		tabs = (ViewGroup) findViewById(R.id.navigation_bar);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setOnClickListener(this);
		}
		// Called by hand because the pager does not report the page it starts on, so without it no
		// tab would be highlighted.
		onPageSelected(0);
		getSetting();
	}

	/**
	 * Stores h5Links, cityCodes and pointList for the screens that read them from LocalCache.
	 */
	private void getSetting() {
		new HttpTask(this, "setting", new JSONObject()) {
			@Override
			protected void onPostExecute(String result) {
				// The cache is changed only for a response whose error_code is 0 and that has a
				// data object. A missing error_code counts as -1, and a missing key keeps whatever
				// was stored earlier.
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject data = jsonObject.optJSONObject("data");
						if (jsonObject.optInt("error_code", -1) == 0 && data != null) {
							LocalCache cache = LocalCache.getInstance(MainActivity.this);
							JSONObject links = data.optJSONObject("h5Links");
							if (links != null) {
								H5Links h5Links = new H5Links();
								h5Links.setLaw(links.optString("law", ""));
								h5Links.setQuestion(links.optString("question", ""));
								h5Links.setService(links.optString("service", ""));
								h5Links.setKefu(links.optString("kefu", ""));
								cache.saveObject("h5Links", h5Links, MainActivity.this);
							}
							// Each list is stored as an ArrayList of strings, which is what
							// getStringList casts it back to.
							for (String key : new String[] { "cityCodes", "pointList" }) {
								JSONArray jsonArray = data.optJSONArray(key);
								if (jsonArray != null) {
									ArrayList<String> list = new ArrayList<String>();
									for (int i = 0; i < jsonArray.length(); i++) {
										list.add(jsonArray.optString(i));
									}
									cache.saveObject(key, list, MainActivity.this);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.run();
	}

	@Override
	public void go(int index) {
		// Jumps without the slide animation.
		viewPager.setCurrentItem(index, false);
	}

	@Override
	public void onClick(View v) {
		// A tab's position in the row is its page index, so the tabs must be in the same order as
		// the fragments.
		go(tabs.indexOfChild(v));
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			// The selected tab is blue and the others are grey.
			tab.setTextColor(i == position ? 0xff00a1e7 : 0xff999999);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
