/*
 * Shows the home page: an image slideshow, wash-car and sign-in entries, and up to two news items
 * fetched with the "news" request. onActivityCreated wires the views and starts the request, whose
 * response fills imageList; setNewsData draws the list and onClick reads it to open WebActivity
 * with the item's link. A wash-car result of OK makes the listener switch to page 1. The slideshow
 * plays and stops with resume and pause while the page is visible, and onDestroy stops it and
 * cancels the request.
 */
package com.tellavio.homepage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.WebActivity;
import com.tellavio.data.entity.Banner;
import com.tellavio.homepage.activity.GetIntegralActivity;
import com.tellavio.homepage.activity.WashCarActivity;
import com.tellavio.homepage.view.SlideShowView;
import com.tellavio.interfaces.FragmentSwitchListenter;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements View.OnClickListener {
	private SlideShowView slideShowView;
	private View view;
	/**
	 * Set by the first constructor, or taken from the host activity in onAttach; used only when
	 * the wash-car screen returns OK.
	 */
	private FragmentSwitchListenter listenter;
	/**
	 * Holds the parsed news items; setNewsData shows them and the news clicks read them by index 0
	 * and 1.
	 */
	private List<Banner> imageList;

	public HomePageFragment(FragmentSwitchListenter listenter) {
		super();
		this.listenter = listenter;
	}

	/**
	 * Used when the system re-creates the fragment; the listener then comes from the host in
	 * onAttach.
	 */
	public HomePageFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is used only when no listener came from the constructor; a host that does not
		// implement the interface makes this cast throw ClassCastException.
		if (listenter == null) {
			listenter = (FragmentSwitchListenter) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_homepage2, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		// getView returns the view made in onCreateView, which exists by the time
		// onActivityCreated calls this.
		this.view = getView();
		slideShowView = (SlideShowView) view.findViewById(R.id.slideshowView);
		view.findViewById(R.id.wash_car).setOnClickListener(this);
		view.findViewById(R.id.sign_in).setOnClickListener(this);
		getData();
	}

	protected HttpTask httpTask;

	private void getData() {
		// A fresh list is made before each request so items never pile onto an earlier response.
		imageList = new ArrayList<Banner>();
		JSONObject jsonObject = new JSONObject();
		httpTask = new HttpTask(getActivity(), "news", jsonObject) {

			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// A missing code reads as -1, so only an explicit 0 counts as success.
						int error_code = jsonObject.optInt("error_code", -1);
						if (error_code == 0) {
							JSONObject jsonObject2 = jsonObject
									.optJSONObject("data");
							if (jsonObject2 != null) {
								JSONArray jsonArray = jsonObject2
										.optJSONArray("list");
								if (jsonArray != null) {
									for (int i = 0; i < jsonArray.length(); i++) {
										Banner banner = new Banner();
										JSONObject bannerObj = jsonArray
												.optJSONObject(i);
										// Entries that are not objects are skipped; missing fields
										// become empty strings, so an item without a link is
										// ignored when tapped.
										if (bannerObj != null) {
											banner.setImage_url(bannerObj.optString("pic",""));
											banner.setPage_url(bannerObj.optString("link",""));
											banner.setTitle(bannerObj.optString("title",""));
											banner.setContent(bannerObj.optString("content",""));
											imageList.add(banner);
										}
									}

									// Runs only when "list" is present; an empty list draws
									// nothing because setNewsData checks the size.
									setNewsData();
								}
							}
						}
					} catch (JSONException e) {

						// Only the initial parse can throw, since the opt calls return defaults,
						// so a malformed body leaves the news area empty.
						e.printStackTrace();
					}
				}
			}
		};
		httpTask.run();
	}
	
	private void setNewsData(){
		if(imageList != null && imageList.size() != 0){
			
			TextView tv_title  = (TextView) view.findViewById(R.id.title);
			TextView tv_content  = (TextView) view.findViewById(R.id.content);
			ImageView iv_news1 = (ImageView) view.findViewById(R.id.news1);
			ImageView iv_news2 = (ImageView) view.findViewById(R.id.news2);
			// The news click listeners are attached only here, so taps on the news area do nothing
			// until a non-empty response arrives.
			iv_news2.setOnClickListener(this);
			view.findViewById(R.id.rl_news1).setOnClickListener(this);
			
			tv_title.setText(imageList.get(0).getTitle());
			tv_content.setText(imageList.get(0).getContent());
			
			
			// The first item fills the title, content and first image; the second item, when there
			// is one, fills the second image.
			TellaVioApplication.getInstance().displayUrlImage(imageList.get(0).getImage_url(), iv_news1, R.drawable.banner_default);
			
			if(imageList.size() > 1)
				TellaVioApplication.getInstance().displayUrlImage(imageList.get(1).getImage_url(), iv_news2, R.drawable.banner_default);
			
			// The second image fills the width with a 196:620 aspect ratio, rounded up; on a
			// 1080-pixel screen, (1080*196 + 619) / 620 gives 342.
			ViewGroup.LayoutParams params2 = iv_news2.getLayoutParams();
			params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params2.height = getResizeHeight(196,620,getResources().getDisplayMetrics().widthPixels);
			iv_news2.setLayoutParams(params2);
		}
	}

	@Override
	public void onDestroy() {
		slideShowView.stopPlay();
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Sign-in and wash-car both require login; without it they open LoginActivity instead.
		switch (v.getId()) {
		case R.id.sign_in:
			if (!TellaVioApplication.isLogin(getActivity())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
			}
			intent = new Intent(getActivity(), GetIntegralActivity.class);
			startActivity(intent);
			break;
		case R.id.wash_car:
			if (!TellaVioApplication.isLogin(getActivity())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
			}
			 intent = new Intent(getActivity(), WashCarActivity.class);
			 // Request code 0 is what onActivityResult matches to switch pages.
			 startActivityForResult(intent, 0);
			break;
		case R.id.rl_news1:
			// Guards against taps before any item exists and against items with no link.
			if(imageList.size() == 0)
				break;
			if(TextUtils.isEmpty(imageList.get(0).getPage_url())){
				break;
			}
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", imageList.get(0).getPage_url());
			intent.putExtra("title", imageList.get(0).getTitle());
			startActivity(intent);
			break;
		case R.id.news2:
			// The second news item opens only when at least two items were parsed.
			if(imageList.size() <= 1)
				break;
			if(TextUtils.isEmpty(imageList.get(1).getPage_url())){
				break;
			}
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", imageList.get(1).getPage_url());
			intent.putExtra("title", imageList.get(1).getTitle());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results and codes other than 0 are ignored.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 0:
				listenter.go(1);
				break;

			default:
				break;
			}
		}
		
	}
	
	/**
	 * Scales a height by resizeWidth / originalWidth and rounds up; a zero width is treated as 1
	 * to avoid dividing by zero, so (196, 620, 1080) yields 342.
	 */
	public int getResizeHeight(int originalHeight, int originalWidth,
			int resizeWidth) {
		if (originalWidth == 0) {
			originalWidth = 1;
		}
		return (resizeWidth * originalHeight + originalWidth - 1)
				/ originalWidth;
	}

	@Override
	public void onResume() {
		// The slideshow runs only while this fragment is the visible page.
		if(getUserVisibleHint()){
			slideShowView.startPlay();
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		if(getUserVisibleHint()){
			slideShowView.stopPlay();
		}
		super.onPause();
	}

}
