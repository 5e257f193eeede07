/*
 * Shows the paged recharge history in a RefreshListView. initView loads page 0, a pull-down resets
 * pageNum to 0, and a load more advances it before asking. getData sends the current pageNum. In
 * onPostExecute it first closes the header or footer for its type, then replaces or extends the
 * shared list, but only when error_code is 0 and data.list exists. pageNum is the one state shared
 * between the listeners and the answer callback, so it must change before getData reads it.
 */
package com.tellavio.wallet.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.tellavio.R;
import com.library.interfaces.OnRefreshListener;
import com.library.view.RefreshListView;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.RechargeCalendar;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.adapter.RechargeCalendarAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's recharges from "recharge/history", page by page: refresh replaces the list, load
 * more appends the next page.
 */
public class RechargeCalendarActivity extends BaseActivity implements OnRefreshListener {
	private RefreshListView listView;
	private List<RechargeCalendar> recharges = new ArrayList<RechargeCalendar>();
	private RechargeCalendarAdapter adapter;
	/**
	 * The page last asked for, starting at 0. onLoadingMore raises it before the request, and a
	 * failed load more lowers it again.
	 */
	private int pageNum;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_recharge_calendar);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setOpenRefresh(true);
		listView.setOnRefreshListener(this);
		adapter = new RechargeCalendarAdapter(this, recharges);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.empty));
		// -1 marks the first load, which has no header or footer to hide.
		getData(-1);
	}

	/**
	 * type -1 is the first load, 0 a pull-down refresh and 1 a load more.
	 */
	private void getData(final int type) {
		JSONObject jsonObject = new JSONObject();
		try {
			// pageNum is read here, when the request is built, so callers must set it first.
			jsonObject.put("pageNum", pageNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpTask = new HttpTask(this, "recharge/history", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				if (type == 0) {
					// The indicator is hidden before the result is parsed, so it closes even when
					// the request fails.
					listView.hideHeaderView();
				} else if (type == 1) {
					listView.hideFooterView();
					// A failed load-more asks for the same page again next time.
					if (TextUtils.isEmpty(result) || error_type != 0) {
						pageNum--;
					}
				}
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject data = jsonObject.optJSONObject("data");
						JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
						if (jsonObject.optInt("error_code", -1) == 0 && jsonArray != null) {
							// Only a load more keeps the old rows. The first load and a refresh
							// replace them, so after pages 0 and 1 a refresh leaves only page 0's
							// rows.
							if (type != 1) {
								recharges.clear();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.optJSONObject(i);
								if (item != null) {
									RechargeCalendar recharge = new RechargeCalendar();
									recharge.setNid(item.optString("nid", ""));
									recharge.setTotal(item.optString("total", ""));
									recharge.setSource(item.optInt("source", 0));
									recharge.setCreate_at(item.optString("create_at", ""));
									recharges.add(recharge);
								}
							}
							// The adapter is notified only when a list arrived; the empty view set
							// in initView covers an empty list.
							adapter.notifyDataSetChanged();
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
		// A refresh always restarts from the first page, whatever was loaded more before.
		pageNum = 0;
		getData(0);
	}

	@Override
	public void onLoadingMore() {
		pageNum++;
		getData(1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
