/*
 * Lists the point shop page by page and links to point earning and the exchange history. initView
 * builds the adapter over the shared points list and makes the first request with type -1.
 * Pull-to-refresh resets pageNum to 0 and uses type 0, and load-more increments it and uses type
 * 1. getData posts pageNum to "shop", and on reply it hides the matching indicator, parses the
 * list items into Point objects and notifies the adapter. The refresh callbacks are only
 * registered in initView, which onActivityCreated runs.
 */
package com.tellavio.points.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tellavio.R;
import com.library.interfaces.OnRefreshListener;
import com.library.view.RefreshListView;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.entity.Point;
import com.tellavio.personalcenter.activity.ExchangeRecordActivity;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.points.activity.ForPointsActivity;
import com.tellavio.points.adapter.PointsAdapter;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @describe 积分商城
 */
public class PointsFragment extends Fragment implements OnRefreshListener, View.OnClickListener{

	
	private RefreshListView  listView;
	private List<Point> points;
	private PointsAdapter adapter;
	/**
	 * Holds only the latest request, because each getData call overwrites it, so onDestroy can
	 * cancel only that one.
	 */
	protected HttpTask httpTask;
	/**
	 * Zero-based page index sent as pageNum; it starts at 0 from the field default.
	 */
	private int pageNum;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_points, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	
	}
	
	protected void initView() {
		getView().findViewById(R.id.for_points).setOnClickListener(this);
		getView().findViewById(R.id.exchange_record).setOnClickListener(this);
		points = new ArrayList<Point>();
		listView = (RefreshListView)getView().findViewById(R.id.listview);
		adapter = new PointsAdapter(getActivity(), points);
		listView.setAdapter(adapter);
		listView.setOpenRefresh(true);
		listView.setOnRefreshListener(this);
		listView.setEmptyView(getView().findViewById(R.id.empty));
		//获取数据
		getData(-1);
	}
	
	
	 @Override
	public void onDestroy() {
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		super.onDestroy();
	}

	
	/**
	 * type is -1 for the first load, 0 for pull-to-refresh and 1 for load-more. With -1 neither
	 * indicator is hidden, but like 0 it clears the list before adding items.
	 */
	private void getData(final int type) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageNum", pageNum);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		httpTask = new HttpTask(getActivity(), "shop", jsonObject) {
			
			@Override
			protected void onPreExecute() {
				// dialog belongs to the task; it is shown before the request and dismissed first
				// thing when the reply arrives.
				dialog.show();
			}
			
			@Override
			protected void onPostExecute(String result) {
				dialog.dismiss();
				if (type == 0) {
					listView.hideHeaderView();
				}else if (type ==1) {
					listView.hideFooterView();
					// A failed load-more asks for the same page again next time.
					if (TextUtils.isEmpty(result) || error_type != 0) {
						pageNum--;
					}
				}
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if (errorCode == 0) {
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if (jsonObject2 != null) {
								JSONArray jsonArray = jsonObject2.optJSONArray("list");
								if (jsonArray!=null) {
									// A refresh replaces the list, and an empty page empties it; a
									// failed refresh keeps the old list.
									if (type != 1) 
										points.clear();
									// Entries that are not objects are skipped, and missing fields
									// default to 0 or an empty string.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject3 = jsonArray.optJSONObject(i);
										if (jsonObject3 != null) {
											Point point = new Point();
											point.setId(jsonObject3.optInt("id", 0));
											point.setPic(jsonObject3.optString("pic",""));
											point.setPoint(jsonObject3.optInt("point", 0));
											point.setPrice(jsonObject3.optDouble("price",0));
											point.setTitle(jsonObject3.optString("title",""));
											points.add(point);
										}
									}
								}
								// Runs whenever data is present, even when list is missing and
								// nothing in points changed.
								adapter.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		httpTask.run();
		
	}
	
	@Override
	public void onDownPullRefresh() {
		pageNum = 0;
		getData(0);
	}
	
	
	@Override
	public void onLoadingMore() {
		// The index goes back after a failed page, so the next load-more asks for it again.
		pageNum++;
		getData(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.for_points://赚积分
			// Both links send logged-out users to the login screen instead of their target.
			if (!TellaVioApplication.isLogin(getActivity())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}else{
				Intent intent = new Intent(getActivity(), ForPointsActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.exchange_record://兑换记录
			if (!TellaVioApplication.isLogin(getActivity())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}else{
				startActivity(new Intent(getActivity(), ExchangeRecordActivity.class));
			}
			break;
		default:
			break;
		}
	}

}
