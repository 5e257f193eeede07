/*
 * Builds a banner carousel. The constructor inflates the layout, wires page changes to the dot row
 * and at once requests banners with HttpTask. When the answer parses with error_code 0, setBanners
 * rebuilds one dot per banner and a fresh PagerAdapter over the shared banners list. The next
 * Runnable, posted on handler every INTERVAL ms, advances the pager and reposts itself, so it
 * loops until stopPlay removes it.
 */
package com.tellavio.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tellavio.R;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.entity.Banner;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through the server's banners, one image each, with a dot per banner; between startPlay()
 * and stopPlay() it moves to the next banner every few seconds, whether or not banners have
 * arrived yet.
 */
public class SlideShowView extends FrameLayout {
	/**
	 * Milliseconds between automatic page moves.
	 */
	private static final int INTERVAL = 4000;
	private List<Banner> banners = new ArrayList<Banner>();
	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private Handler handler = new Handler();
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			// With zero or one banner there is nowhere to move, but the callback still reposts
			// itself, so paging starts on its own once more banners load.
			if (banners.size() > 1) {
				// Wraps around: with 3 banners, page 2 becomes (2 + 1) % 3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size());
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_slideshow, this, true);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		// Loading starts in the constructor, so every new view makes its own banner request.
		getData();
	}

	public void startPlay() {
		// Removing first keeps repeated startPlay calls from stacking several loops that would
		// each advance the page.
		handler.removeCallbacks(next);
		handler.postDelayed(next, INTERVAL);
	}

	public void stopPlay() {
		handler.removeCallbacks(next);
	}

	private void getData() {
		new HttpTask(getContext(), "banner", new JSONObject()) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject data = jsonObject.optJSONObject("data");
						// A missing data object or list leaves jsonArray null, and the check below
						// then skips the update, keeping any banners already shown.
						JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
						// The -1 default means a missing error_code counts as failure.
						if (jsonObject.optInt("error_code", -1) == 0 && jsonArray != null) {
							banners.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject bannerObj = jsonArray.optJSONObject(i);
								// Entries that are not objects are skipped, so the banner count
								// can be lower than the array length.
								if (bannerObj != null) {
									Banner banner = new Banner();
									// Only pic is read; a missing pic becomes an empty url string.
									banner.setImage_url(bannerObj.optString("pic", ""));
									banners.add(banner);
								}
							}
							setBanners();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.run();
	}

	private void setBanners() {
		dotLayout.removeAllViews();
		// 8 dp in pixels: at density 2.0 each dot is 16 px square with 8 px margins left and
		// right.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < banners.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			dotLayout.addView(dot, params);
		}
		// A new adapter on every load, so the pager rebuilds its pages from the refreshed list
		// instead of keeping old views.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return banners.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the ImageView itself, so an identity check is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				TellaVioApplication.getInstance().displayUrlImage(banners.get(position).getImage_url(),
						imageView, R.drawable.banner_default);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The first dot is marked directly, since the listener only reacts to page changes.
		showDot(0);
	}

	private void showDot(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			// Exactly one dot is marked, in opaque white, and the rest in half-transparent white
			// (alpha 0x80); a position past the last dot marks none.
			dotLayout.getChildAt(i).setSelected(i == position);
			dotLayout.getChildAt(i).setBackgroundColor(i == position ? 0xffffffff : 0x80ffffff);
		}
	}
}
